/*
 * Writes CacheRecord, ReviewInfo with a nested ReviewAction, and ParcelableIntList to a Parcel and
 * reads each back through its CREATOR. It checks every field that was set and that unset ones come
 * back null.
 */
package app.ui2

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The safe-parcel classes survive a trip through a Parcel: fixed-size, string, nested and absent fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParcelWritersTest {
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Rewinds to the start; reading from the write position would find no data.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Recycles the parcel even if the creator throws.
            parcel.recycle()
        }
    }

    @Test
    fun fixedSizeFieldsComeBackInPlace() {
        // The size, 9 876 543 210, is above the Int maximum of 2 147 483 647, so it only comes
        // back whole as a 64-bit value.
        val record = roundTrip(CacheRecord(3, 1, 42, 1_700_000_000, 9_876_543_210L), CacheRecord.CREATOR)
        assertEquals(listOf(3, 1, 42, 1_700_000_000), listOf(record.version, record.flags, record.count, record.timestamp))
        assertEquals(9_876_543_210L, record.size)
    }

    @Test
    fun nestedParcelablesComeBackAndNullFieldsStayAbsent() {
        // token and secondaryAction are left unset and must still be null after the trip.
        val info = ReviewInfo().apply {
            packageName = "tormevan.app"
            reviewId = "r-1"
            title = "Enjoying your rides?"
            primaryAction = ReviewAction().apply { label = "Rate" }
        }

        val back = roundTrip(info, ReviewInfo.CREATOR)

        assertEquals("tormevan.app", back.packageName)
        assertEquals("r-1", back.reviewId)
        assertNull(back.token)
        assertEquals("Enjoying your rides?", back.title)
        assertEquals("Rate", back.primaryAction.label)
        assertNull(back.secondaryAction)
        val labels = roundTrip(ParcelableIntList(arrayOf("a", "b"), 7), ParcelableIntList.CREATOR)
        assertEquals(listOf("a", "b"), labels.labels.toList())
        assertEquals(7, labels.priority)
    }
}
