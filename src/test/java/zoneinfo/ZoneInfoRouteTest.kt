/*
 * Checks that toRoute<ZoneInfoArgs>() takes the URL-encoded JSON stored under
 * "argumentPlaceholder" in a SavedStateHandle, decodes it and parses it into ZoneInfoArgs.
 */
package zoneinfo

import androidx.lifecycle.SavedStateHandle
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZoneInfoRouteTest {
    /**
     * A null json leaves the key out of the handle, for the missing-argument case.
     */
    private fun handle(json: String?) =
        SavedStateHandle(if (json == null) emptyMap() else mapOf("argumentPlaceholder" to URLEncoder.encode(json, "utf-8")))

    @Test
    fun theRouteArgumentIsDecodedAndParsed() {
        val args = handle("""{"id":"z1","type":"ParkZone","workHours":[[0,3600]],"timezone":"Europe/Riga"}""").toRoute<ZoneInfoArgs>()
        // The work hours [[0,3600]] come back as a list of int lists.
        assertEquals(ZoneInfoArgs("z1", "ParkZone", listOf(listOf(0, 3600)), "Europe/Riga"), args)
    }

    @Test
    fun aMissingOrIncompleteArgumentFails() {
        // No argument gives an IllegalStateException; JSON with only an id fails with a
        // RuntimeException, so type, workHours and timezone must be present.
        assertThrows(IllegalStateException::class.java) { handle(null).toRoute<ZoneInfoArgs>() }
        assertThrows(RuntimeException::class.java) { handle("""{"id":"z1"}""").toRoute<ZoneInfoArgs>() }
    }
}
