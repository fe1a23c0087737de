/*
 * Puts the vehicles a stub server serves onto the home map's MapState and checks how markers lead
 * back to their vehicles and how clearing empties the map. Each test instance seeds a ServerState
 * with the demo fleet, starts a StubServer over it, opens a session for a new account and saves
 * its token in a DataStore under a temporary directory. vehicles() then fetches the fleet through
 * the app's ApiClient and Retrofit stack. Each test draws on a GoogleMap over a detached
 * StandInMap renderer, and the assertions read that renderer's marker list.
 */
package app.map2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.component.ServerUrls
import app.network2.ApiClient
import app.preferences.PreferencesStore
import app.ride.ui.resetMapState
import app.vehicle.api.VehicleApi
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.standin.MapRendererStandIn
import com.google.android.gms.maps.standin.StandInMap
import http.HttpClientProvider
import http.RequestInterceptor
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.RentalArea
import stubs.server.RideArea
import stubs.server.ServerState
import stubs.server.StubServer
import stubs.server.UserArea
import stubs.server.ZonesArea
import tormevan.rider.data.appMoshi
import tormevan.rider.data.vehicle.Vehicle

/** The home map's state with the vehicles of the stand-in server's sharing fleet on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MapStateTest {
    private val state = ServerState()
    private val fleet = ZonesArea.seedDemo(state)
    private val rides = RideArea.seedDemo(state, fleet)
    /**
     * The server serves the same ServerState the fields above seeded, so the account created next
     * is known to it as well.
     */
    private val server = StubServer.start(state, listOf(UserArea(), ZonesArea(), RentalArea(), RideArea()))
    private val account = state.createAccount("+37120000001", "rider@example.com", "Rider", "en")
    /**
     * Runs the DataStore's coroutines; tearDown cancels it before the directory under it is
     * deleted.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * JUnit builds a new instance for each test, so each test gets its own directory, server and
     * preferences.
     */
    private val dir: File = Files.createTempDirectory("map-state").toFile()
    private val preferences = PreferencesStore()
    private val context = RuntimeEnvironment.getApplication()
    private val mapState = MapState()

    init {
        // The server's address goes into the property named by StubServer.URL_PROPERTY before any
        // client exists; vehicles() builds its clients only when a test calls it.
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        // Blocks until the session's access token is stored, so it is in preferences before the
        // first request goes out.
        runBlocking { preferences.saveAccessToken(state.openSession(account.id)) }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    /**
     * Builds a fresh ApiClient and Retrofit service on each call and blocks until the server
     * answers with the fleet's vehicles.
     */
    private fun vehicles(): List<Vehicle> = runBlocking {
        val client = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient()), preferences, appMoshi())
        val api = Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(client.store))
            .baseUrl(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"))
            .client(client.okHttpClient).build().create(VehicleApi::class.java)
        api.fetchVehicles(24.11, 56.95, 0, fleet.id).vehicles
    }

    @Test
    fun theServersVehiclesStandOnTheMapAndAClickedMarkerGivesItsVehicle() {
        MapRendererStandIn.install()
        val renderer = StandInMap.detached(context)
        val map = GoogleMap(renderer)
        mapState.locationState.set(map)
        // each vehicle of the fleet gets its marker, kept with the vehicle it stands for
        for (vehicle in vehicles()) {
            val marker = map.addMarker(MarkerOptions().position(vehicle.coordinates.toLatLng()))!!
            // The tag carries the vehicle's id, which the click check later compares with the
            // vehicle the listener found.
            marker.tag = vehicle.id
            // The map is replaced by a new one with this pair added, keyed by marker so that a
            // click can find its vehicle.
            mapState.vehicleMarkers = mapState.vehicleMarkers + (marker to vehicle)
        }
        var clicked: Vehicle? = null
        // Returning true only for a known marker consumes the click; an unknown marker gives null
        // and false.
        map.setOnMarkerClickListener { marker -> clicked = mapState.vehicleMarkers[marker] as Vehicle?; clicked != null }

        // One marker per vehicle: the seeded fleet is expected to hold seven.
        assertEquals(7, renderer.markers().size)
        val bike = renderer.markers().single { it.position().latitude == 56.957 }
        // clickMarker reports the listener's answer, which is true because the bike's marker is in
        // vehicleMarkers.
        assertTrue(renderer.clickMarker(bike))
        assertEquals(bike.tag(), clicked!!.id)
        assertEquals(24.104, clicked!!.coordinates.longitude, 1e-9)
    }

    @Test
    fun aClearedStateTakesEveryMarkerOffTheMapAndKeepsTheMap() {
        MapRendererStandIn.install()
        val renderer = StandInMap.detached(context)
        val map = GoogleMap(renderer)
        mapState.locationState.set(map)
        val vehicles = vehicles()
        mapState.vehicleMarkers = vehicles.associateBy { map.addMarker(MarkerOptions().position(it.coordinates.toLatLng()))!! }
        val other: Marker = map.addMarker(MarkerOptions().position(vehicles[0].coordinates.toLatLng()))!!
        // This marker is held only in cache and not among the vehicles' markers, so clear() is
        // checked on both.
        mapState.cache = arrayOf(other)
        // a marker taken off on its own is gone for good
        val first = mapState.vehicleMarkers.keys.first() as Marker
        // Eight markers were drawn (seven vehicles plus other); resetting this one leaves seven on
        // the map.
        first.resetMapState()
        assertNull(first.tag)
        assertEquals(7, renderer.markers().size)

        // Takes off the seven markers left and empties both vehicleMarkers and cache.
        mapState.clear()
        assertEquals(0, renderer.markers().size)
        assertEquals(emptyMap<Any, Any>(), mapState.vehicleMarkers)
        assertEquals(0, mapState.cache.size)
        // the home's flows share the map: it goes only with its view (MapFragment.onDestroyView)
        assertSame(map, mapState.locationState.value)
    }
}
