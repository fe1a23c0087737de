/*
 * Runs ZonesFetcher.refresh against zones set up on the rig's server for the sharing fleet. It
 * then reads back the stored zone rows through zoneDao and the stored settings through
 * rig.preferences.dispatcher. It checks ids, types, badges, speed data and polygon coordinates,
 * and that no rental zones were stored.
 */
package app.zones.fetch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rental.RentalTestRig
import stubs.server.ZonesArea

/** The zones of the home map: loaded for the rider's fleet and stored for the map to draw. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZonesFetcherTest {
    private val rig = RentalTestRig()
    /**
     * The fetcher gets the same preferences and zone DAO that the assertions read, so its writes
     * are visible to them.
     */
    private val fetcher = ZonesFetcher(rig.api(ZonesApi::class.java), rig.preferences, rig.database.zoneDao(), rig.session, Dispatchers.IO)

    @After
    fun tearDown() = rig.close()

    @Test
    fun storesTheSharingZonesOfTheRidersFleetWithTheirUpdateTime() = runBlocking {
        val server = ZonesArea.zones(rig.state).of(rig.sharingFleet.id, ZonesArea.SHARING)
        fetcher.refresh()

        // Sorting by id gives the stored rows a fixed order. That order is then compared by
        // position with the server list and the index-based checks below.
        val stored = rig.database.zoneDao().getSharingZones().first().sortedBy { it.id }
        assertEquals(server.map { it.id }, stored.map { it.id })
        assertEquals(listOf("ParkZone", "SpeedLimitZone", "NoParkZone", "NoGoZone"), stored.map { it.type })
        assertEquals("Old Town", stored[0].badge!!.title)
        // the speed of a speed-limit zone travels in the data column
        assertEquals("10 km/h", stored[1].data)
        assertNull(stored[2].badge)
        // polygons come as [longitude, latitude] rings
        assertEquals(listOf(24.10, 56.94), stored[0].area.coordinates[0][0])
        val settings = rig.preferences.dispatcher.first()
        assertEquals(ZonesArea.zones(rig.state).updatedAt(rig.sharingFleet.id), settings.sharingZoneUpdateTimestamp)
        assertEquals(rig.sharingFleet.id, settings.sharingZoneFleetId)
        // Only sharing zones were set up, so the rental query returns an empty list.
        assertEquals(emptyList<Any>(), rig.database.zoneDao().getRentalZones().first())
    }
}
