package app.map2

import android.graphics.Color
import app.zones.fetch.ZoneEntityState
import app.zones.fetch.ZonesApi
import app.zones.fetch.ZonesFetcher
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.standin.MapRendererStandIn
import com.google.android.gms.maps.standin.StandInMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rental.RentalTestRig
import tormevan.app.R
import tormevan.rider.database.zone.ZoneEntity

/** The zones of the home map, from the stand-in server to the polygons on the map state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZonePolygonManagerTest {
    private val rig = RentalTestRig()
    private val context = RuntimeEnvironment.getApplication()
    private val mapState = MapState()
    private lateinit var renderer: StandInMap
    private lateinit var map: GoogleMap
    private lateinit var zones: List<ZoneEntityState>

    @Before
    fun setUp() = runBlocking {
        MapRendererStandIn.install()
        renderer = StandInMap.detached(context)
        map = GoogleMap(renderer)
        // the rider looks at the old town, where the demo fleet's zones are
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(56.95, 24.115), 14f))
        ZonesFetcher(rig.api(ZonesApi::class.java), rig.preferences, rig.database.zoneDao(), rig.session, Dispatchers.IO).refresh()
        zones = rig.database.zoneDao().getSharingZones().first().sortedBy { it.id }
            .map { ZoneEntityState(it, it.type == "ParkZone") }
    }

    @After
    fun tearDown() = rig.close()

    private fun polygonOf(type: String) = renderer.polygons().single { (it.tag() as ZoneEntity).type == type }

    @Test
    fun theServersZonesAreDrawnWithTheirColoursAndNoParkingMarkers() {
        mapState.disposables.updateZones(map, context, zones)

        assertEquals(4, renderer.polygons().size)
        val park = polygonOf("ParkZone")
        // a parking zone is filled with its own colour at alpha 0x1A, the others in grey
        assertEquals(Color.parseColor("#2E7D32"), park.strokeColor())
        assertEquals(Color.parseColor("#1A2E7D32"), park.fillColor())
        assertEquals(Color.parseColor("#66CFD0D2"), polygonOf("NoGoZone").fillColor())
        assertEquals(listOf(56.94, 24.10), park.points()[0].let { listOf(it.latitude, it.longitude) })
        // every zone where one may not park gets one marker in its middle
        val markers = renderer.markers()
        assertEquals(3, markers.size)
        assertTrue(markers.all { it.icon()!!.resourceId == R.drawable.ic_marker_container })
        val noPark = polygonOf("NoParkZone").points()
        assertTrue(markers.any { it.position().latitude > noPark.minOf { p -> p.latitude } && it.position().latitude < noPark.maxOf { p -> p.latitude } })
    }

    @Test
    fun aTappedPointFindsTheTopZoneThere() {
        mapState.disposables.updateZones(map, context, zones)

        // inside the speed-limit zone, which lies in the park zone and is drawn above it
        val hit = mapState.disposables.findZoneAt(LatLng(56.947, 24.108))!!
        assertEquals("SpeedLimitZone", (hit.tag as ZoneEntity).type)
        assertEquals("ParkZone", (mapState.disposables.findZoneAt(LatLng(56.958, 24.102))!!.tag as ZoneEntity).type)
        assertNull(mapState.disposables.findZoneAt(LatLng(56.99, 24.30)))
    }

    @Test
    fun zonesLeavingTheViewAndAClearedStateLeaveTheMap() {
        mapState.disposables.updateZones(map, context, zones)
        val park = polygonOf("ParkZone")

        // the same zones again: nothing is drawn twice
        mapState.disposables.updateZones(map, context, zones)
        assertEquals(4, renderer.polygons().size)
        assertSame(park, polygonOf("ParkZone"))

        // far away (another city) none of them is within sight any more
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(54.69, 25.28), 14f))
        mapState.disposables.updateZones(map, context, zones)
        assertEquals(0, renderer.polygons().size)

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(56.95, 24.115), 14f))
        mapState.disposables.updateZones(map, context, zones)
        assertEquals(4, renderer.polygons().size)
        mapState.clear()
        assertEquals(0, renderer.polygons().size)
        assertEquals(0, renderer.markers().size)
    }
}
