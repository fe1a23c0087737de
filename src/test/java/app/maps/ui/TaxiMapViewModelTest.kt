/*
 * Drives TaxiMapViewModel with its own repositories and view models, built over Retrofit clients
 * against a StubServer seeded with TaxiArea's demo data, with the rider's location fixed at the
 * station. The server reads its time from the test's now, so adding to it moves the rides on; the
 * ride test does this to have a driver accept. The test class is the LifecycleOwner of a
 * NavHostController whose only destination is homeRoute, held RESUMED. Every MapEvent the view
 * model sends is gathered in cameraCommands, and waitFor runs the main looper until a test's
 * condition holds.
 */
package app.maps.ui

import android.location.Location
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.DispatchAdapter
import app.cache2.PageRepository
import app.cache2.RideStatus
import app.cache2.TaxiApi
import app.component.ServerUrls
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.map.AnimateCameraToBounds
import app.map.AnimateCameraToLocation
import app.map.MapEvent
import app.multiplex.AnalyticsTracker
import app.multiplex.ErrorSink
import app.navigation3.NavigationChannel
import app.network2.ApiClient
import app.preferences.PreferencesStore
import app.rider.session.SessionExpiry
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.standin.MapRendererStandIn
import com.google.android.gms.maps.standin.StandInMap
import http.HttpClientProvider
import io.sentry.R0_2
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import payment.ErrorReporter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.PaymentsArea
import stubs.server.ServerState
import stubs.server.StubServer
import stubs.server.TaxiArea
import stubs.server.UserArea
import app.taxi2.TaxiWhereToGoChooseOnMapResult
import tormevan.rider.data.taxi.Place
import org.junit.Assert.assertNull
import app.navigation3.NavigateToCommand
import java.net.URLDecoder
import tormevan.rider.data.appMoshi
import tormevan.rider.data.taxi.TaxiClassesBody
import http.RequestInterceptor

/**
 * The taxi map: the view model of the taxi home with the app's repositories against the stand-in
 * server, a rider standing at the central station.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiMapViewModelTest : LifecycleOwner {
    /**
     * The server's clock: a test moves time by adding to it, and each later read of the clock sees
     * the new value.
     */
    private var now = System.currentTimeMillis()
    private val state = ServerState().also { it.clock = java.util.function.LongSupplier { now } }
    private val taxis = TaxiArea.seedDemo(state)
    private val server = StubServer.start(state, listOf(UserArea(), PaymentsArea(), TaxiArea()))
    private val account = state.createAccount("+37120000001", "rider@example.com", "Rider", "en").also { it.balanceCents = 10_000 }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val dir: File = Files.createTempDirectory("taxi-map").toFile()
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferencesStore()
    private val moshi = appMoshi()
    /**
     * A SessionExpiry whose w() does nothing; PageRepository and ErrorSink are given it.
     */
    private val session = object : SessionExpiry {
        override suspend fun w() = Unit
    }
    /**
     * createUnsafe leaves out the main-thread check when the state is set.
     */
    private val registry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = registry

    private val navigation = NavigationChannel().also {
        // The controller is given this test as its lifecycle owner, its own ViewModelStore and a
        // graph with homeRoute as its start and only destination.
        it.navController = NavHostController(context).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            setLifecycleOwner(this@TaxiMapViewModelTest)
            setViewModelStore(ViewModelStore())
            graph = createGraph(startDestination = "homeRoute") { composable("homeRoute") {} }
        }
    }

    init {
        // Moves the registry, and with it the controller above, to RESUMED before any test runs.
        registry.currentState = Lifecycle.State.RESUMED
        System.setProperty(StubServer.URL_PROPERTY, server.url())
        preferences.dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "app.preferences_pb") }
        runBlocking { preferences.saveAccessToken(state.openSession(account.id)) }
    }

    /**
     * Each call builds its own ApiClient and Retrofit service over the shared preferences and
     * Moshi instance, against the base url that ServerUrls.baseUrl gives.
     */
    private fun <T> api(type: Class<T>): T {
        val client = ApiClient(HttpClientProvider(RequestInterceptor(preferences), preferences, OkHttpClient()), preferences, moshi)
        return Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(client.store))
            .baseUrl(ServerUrls.baseUrl("https://app.scooter-platform.example/api/v1/"))
            .client(client.okHttpClient).build().create(type)
    }

    private val taxiApi = api(TaxiApi::class.java)
    private val pages = PageRepository(taxiApi, { session.w() }, moshi, Dispatchers.IO)
    private val requests = DispatchAdapter(4, ErrorSink(1, session, navigation))
    /**
     * These must match the seeded places' coordinates: the ride test expects exactly these two
     * points as the ride's waypoints and route.
     */
    private val station = LatLng(56.9466, 24.1210)
    private val airport = LatLng(56.9236, 23.9711)
    /**
     * The rider's position is pushed into locationFlow at once; the last test replaces it with a
     * point outside the served area.
     */
    private val location = LocationRepository(ProfileRepository(context, api(AppService::class.java), R0_2(0, null, null), Dispatchers.IO)).also {
        it.locationFlow.value = Location("gps").apply {
            latitude = station.latitude
            longitude = station.longitude
        }
    }
    private val errors = ErrorReporter(navigation)
    private val search = SearchSessionStore()
    private val taxi = TaxiViewModel(navigation, requests, pages, AnalyticsTracker(14, navigation, errors), location, search,
        LocalizationManager(api(AppService::class.java)), errors)
    private val searchController = TaxiSearchController(navigation, requests, pages, location, taxi)
    /**
     * taxi is shared with searchController, and search with taxi, so all three work on the same
     * objects.
     */
    private val viewModel = TaxiMapViewModel(preferences, location, navigation, pages, requests,
        searchController, taxi, search,
        AppSettingsManager(api(AppService::class.java), context).also { it.scope = scope })

    /** The camera commands the map would carry out. */
    private val cameraCommands = CopyOnWriteArrayList<MapEvent>()

    init {
        // Starts collecting as soon as the view model exists, on an IO thread; the list lets the
        // test thread read it meanwhile.
        scope.launch { viewModel.mapEvents2.collect { cameraCommands += it } }
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.close()
        dir.deleteRecursively()
    }

    /** Lets the main thread run what the view model posted to it, until [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after 60 s with "timed out" rather than hanging the run.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs what was posted to the main thread, then sleeps 10 ms so the IO threads can
            // answer.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun Location.latLng() = LatLng(latitude, longitude)

    @Test
    fun theTaxiZoneFromTheServerIsDrawnOnTheMap() {
        MapRendererStandIn.install()
        val renderer = StandInMap.detached(context)
        val drawn = mutableStateOf<List<Polygon>>(emptyList())
        val mapper = ZonePolygonMapper(GoogleMap(renderer), 4f, drawn)
        // Every classes value from the view model goes to the mapper, which draws the zone on the
        // renderer's map.
        scope.launch { viewModel.classesFlow.collect { mapper.emit(it) } }

        // the state is set after the polygons are added, on the collecting thread
        waitFor { drawn.value.isNotEmpty() }
        val zone = renderer.polygons().single()
        assertEquals(android.graphics.Color.parseColor("#FFC107"), zone.strokeColor())
        // The fill is the stroke's colour at alpha 0x1A.
        assertEquals(android.graphics.Color.parseColor("#1AFFC107"), zone.fillColor())
        // the served area's corners, [longitude, latitude] on the wire
        assertTrue(zone.points().contains(LatLng(56.88, 23.90)))
        // The zone contains the rider's station, which lies inside the served area.
        assertTrue(zone.contains(station))
        assertEquals(1, drawn.value.size)
    }

    @Test
    fun aRequestedRideIsSearchedForThenShownWithItsRoute() {
        val tokens = listOf("Central Station", "Airport").map { taxis.placeToken(it) }
        val rideId = runBlocking {
            val classes = taxiApi.getClasses(TaxiClassesBody(tokens))
            // The ride is booked directly through the app's TaxiApi, with the first class the
            // server offers for the two stops, before the view model is watched.
            taxiApi.requestRide(classes.classes[0].token, "", "", "", "").rideId
        }
        val states = CopyOnWriteArrayList<HomeState>()
        // Collected on the main dispatcher, so each state arrives only when waitFor idles the main
        // looper.
        scope.launch(Dispatchers.Main) { viewModel.mapStateFlow.collect { states += it } }

        // requested: a driver is searched for, the stops of the ride on the map
        waitFor { states.lastOrNull() is LookingForTaxi }
        val looking = states.last() as LookingForTaxi
        assertEquals(rideId, looking.rideId)
        assertEquals(listOf(station, airport), looking.placeWaypoints)

        // a driver takes it: the ride with its route
        now += 11_000
        viewModel.pageFetcher.value.refresh()
        waitFor { states.lastOrNull() is RideStatusState }
        val ride = states.last() as RideStatusState
        assertEquals(RideStatus.RideAccepted, ride.status)
        assertEquals(listOf(station, airport), ride.routePoints)

        // the camera frames the ride
        cameraCommands.clear()
        viewModel.updateMapBounds(true, false, true)
        waitFor { cameraCommands.isNotEmpty() }
        // Exactly one command since the list was cleared: a bounds animation that holds both
        // stops.
        val bounds = (cameraCommands.single() as AnimateCameraToBounds).latLngBounds
        assertTrue(bounds.contains(station) && bounds.contains(airport))
    }

    @Test
    fun refusedLocationPermissionLeavesTheCameraWhereItIs() {
        // The callback takes the permission answer; the test calls it first with false, then with
        // true.
        val onPermission = TaxiMapCallbacks(viewModel, 0)

        onPermission(false)
        // About 200 ms (20 rounds of idling and 10 ms sleeps) in which a refused permission must
        // send no camera command.
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(emptyList<MapEvent>(), cameraCommands.toList())

        // granted, the camera goes to the rider
        onPermission(true)
        waitFor { cameraCommands.isNotEmpty() }
        // single(): the grant sends one animation, to exactly the station's point from
        // locationFlow.
        assertEquals(station, (cameraCommands.single() as AnimateCameraToLocation).location.latLng())
    }

    @Test
    fun aStopWhereTheServerKnowsNoPlaceLeavesNoneChosenOnTheMap() {
        // where-to-go asked to choose its first stop on the map; that stop was the station
        val stationPlace = Place("Central Station", station.longitude, station.latitude, taxis.placeToken("Central Station"))
        val airportPlace = Place("Airport", airport.longitude, airport.latitude, taxis.placeToken("Airport"))
        val states = CopyOnWriteArrayList<HomeState>()
        scope.launch(Dispatchers.Main) { viewModel.mapStateFlow.collect { states += it } }
        // Sets startPlace the way where-to-go would on return: both stops, with index 0 naming the
        // one to choose on the map.
        searchController.startPlace.setValue(null, TaxiWhereToGoChooseOnMapResult(listOf(stationPlace, airportPlace), 0))
        waitFor { (states.lastOrNull() as? ChoosePlaceOnMap)?.place == stationPlace }

        // the camera stops far outside the served area: the server knows no place there
        viewModel.choosePlaceOnMapReverseGeocode(LatLng(10.0, 10.0))
        // Waits for the reverse geocode to finish loading with no place found, not just for the
        // loading state.
        waitFor { (states.lastOrNull() as? ChoosePlaceOnMap)?.let { it.place == null && !it.placeLoading } == true }
        assertNull((viewModel.mapStateFlow.value as ChoosePlaceOnMap).place)
    }

    @Test
    fun switchingToTaxisWhereNoneServeShowsTheServersAnswer() {
        // the rider stands far outside the served area
        location.locationFlow.value = Location("gps").apply {
            latitude = 10.0
            longitude = 10.0
        }
        val routes = CopyOnWriteArrayList<String>()
        // Routes in navigation commands are URL-encoded, so each is decoded before the text check.
        scope.launch { navigation.commands.collect { (it as? NavigateToCommand)?.let { c -> routes += URLDecoder.decode(c.route, "utf-8") } } }

        // the rider switches to the taxi flow in the home's selector
        viewModel.onVisibilityChanged(true, scope)
        waitFor { routes.any { "Taxis do not serve this place" in it } }
    }
}
