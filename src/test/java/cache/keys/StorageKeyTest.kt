/*
 * Tests the equality and printing of StorageKey and its Parcelable round trip under Robolectric,
 * which supplies a working Parcel. A key is written, the parcel is rewound, and the key is read
 * back through CREATOR.
 */
package cache.keys

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The image cache's keys: equal keys find the same entry, and a key survives a parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StorageKeyTest {
    @Test
    fun keyWithExtrasSurvivesAParcelInOrder() {
        val key = StorageKey("https://img/1.png", linkedMapOf("size" to "64x64", "night" to "32"))
        val parcel = Parcel.obtain()
        key.writeToParcel(parcel, 0)
        // After writing, the data position sits at the end of the data, so createFromParcel would
        // read nothing without this rewind.
        parcel.setDataPosition(0)
        val read = StorageKey.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(key, read)
        // The extras must come back in the linkedMapOf insertion order, size before night, and not
        // only as an equal map.
        assertEquals(listOf("size", "night"), read.extras.keys.toList())
        assertEquals(3, StorageKey.CREATOR.newArray(3).size)
    }

    @Test
    fun extrasTellKeysApartAndPrintAsKey() {
        // A key built without extras equals one built with an empty map, so leaving the extras out
        // counts the same as giving none.
        assertEquals(StorageKey("a"), StorageKey("a", emptyMap()))
        assertNotEquals(StorageKey("a"), StorageKey("a", mapOf("w" to "1")))
        // toString prints the name Key, not the class name.
        assertEquals("Key(key=a, extras={w=1})", StorageKey("a", mapOf("w" to "1")).toString())
    }
}
