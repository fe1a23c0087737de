package app.ride.ui

import android.os.SystemClock
import app.vehicle.api.Reservation
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import app.functional.StringProvider
import tormevan.core.data.map.Coordinates
import tormevan.rider.data.vehicle.Station
import tormevan.rider.data.vehicle.Vehicle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.codescan.ScanCodeResult
import grid.CoordinateToggle
import app.ride.RideTestRig
import app.ride.RideViewModel
import app.ride.RideViewModel2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.standin.MapRendererStandIn
import com.google.android.gms.maps.standin.StandInMap
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import navigation.NavigationResults
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import permissions.LocationPermissionState
import stubs.server.AppStartArea

/** The home map of the shared vehicles on its view model against the stand-in server (no map drawn). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class HomeMapScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val rig = RideTestRig()
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }
    private val sheet = ArrayList<Int?>()
    private lateinit var home: RideViewModel2

    private var shown by mutableStateOf(true)

    /** The store the map resolves its view models from, as the graph would give them. */
    private val owner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    @After
    fun tearDown() {
        // the map leaves, then the view models' scopes end before the rig's database closes: the
        // zones flow retries at once on any error and would spin on a closed database
        shown = false
        compose.waitForIdle()
        owner.viewModelStore.clear()
        rig.close()
    }

    /**
     * Runs the main looper, its clock advancing with the real one (the view model's flows delay on
     * it; compose's waitUntil would not move that clock), and the composition until [condition]
     * holds: long enough for a slow, loaded machine.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT
        while (!condition()) {
            assertTrue("timed out waiting for the map's state", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose.waitForIdle() // the composition catches up (the test's frame clock)
            Thread.sleep(20)
        }
    }

    /** Waits until a node with [text] is shown, then clicks it. */
    private fun clickText(text: String) {
        waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
    }

    private fun showMap(map: GoogleMap? = null) {
        rig.standAt(scooter.longitude, scooter.latitude)
        val models = ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (if (modelClass == RideViewModel2::class.java) rig.home() else rig.endRideCheck()) as T
        })
        home = models[RideViewModel2::class.java]
        models[RideViewModel::class.java]
        waitFor { home.vehiclesState.value?.any { it.id == scooter.id } == true }
        compose.setContent {
            if (shown) CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                MapScreen(
                    {}, 0, map, { vehicle, _ -> sheet.add(vehicle?.id) },
                    object : LocationPermissionState { override fun hasPermission() = true },
                    {}, home, NavigationResults(emptyFlow()), { it ?: Unit }, {},
                )
            }
        }
    }

    @Test
    fun aChosenVehicleShowsItsPanelAndStartsItsRide() {
        showMap()
        compose.onAllNodesWithTag("VehiclePanel").assertCountEquals(0)

        home.retryState.value = scooter.id

        waitFor { compose.onAllNodesWithTag("VehiclePanel").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(scooter.id, sheet.last())
        waitFor { compose.onAllNodesWithTag("StartRideButton").fetchSemanticsNodes().isNotEmpty() }
        // the button reads the text for starting a ride under its key (untranslated here, the key itself)
        waitFor { compose.onAllNodesWithText("start.ride").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("StartRideButton").performClick()
        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("startRideRoute/"))
        assertTrue(route, route.contains("\"vehicleId\":${scooter.id}"))
    }

    @Test
    fun theFilterKeepsOnlyTheCheckedVehicleType() {
        showMap(standInMap().second)
        // scooters and bikes on the map: the filter button is offered
        waitFor {
            compose.onAllNodesWithTag("VehicleFilter").fetchSemanticsNodes().isEmpty() &&
                runCatching { compose.onNodeWithContentDescription("map.button.2131231182").assertExists() }.isSuccess
        }
        compose.onNodeWithContentDescription("map.button.2131231182").performClick()
        waitFor { compose.onAllNodesWithTag("VehicleFilter").fetchSemanticsNodes().isNotEmpty() }

        clickText("vehicle_type_bike")

        waitFor { home.filterTypes.value == listOf("BIKE") }
        waitFor { home.shownVehicles.value?.map { it.type }?.toSet() == setOf("BIKE") }
        // the first commit's type item tells the view model the type was selected: a second tap takes it off
        clickText("vehicle_type_bike")
        waitFor { home.filterTypes.value.isEmpty() }
        clickText("vehicle_type_bike")
        waitFor { home.filterTypes.value == listOf("BIKE") }
        // with a type checked the sheet offers to clear the filter
        clickText("map.filter.clear.text")
        waitFor { home.filterTypes.value.isEmpty() }
    }
    @Test
    fun duringARideASecondVehicleStartsAGroupRideThatScansTheNext() {
        showMap()
        // a ride in progress allows three vehicles at once
        home.attemptCount.value = 3
        val bike = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "BIKE" }
        home.retryState.value = bike.id
        waitFor { compose.onAllNodesWithText("group.ride.add").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("group.ride.add").performClick()

        waitFor { home.groupRideVehicleIds.value == listOf(bike.id) }
        waitFor { compose.onAllNodesWithText("group.ride.info.title").fetchSemanticsNodes().isNotEmpty() }
        clickText("qr.scan.text")
        assertTrue(rig.nextRoute().startsWith("scanCodeRoute/"))
    }

    @Test
    fun aChosenVehiclesAddOnShowsWhetherItIsChosenAndOpensItsSheet() {
        showMap()
        home.retryState.value = scooter.id
        // the demo fleet's vehicles carry its one add-on, a helmet
        clickText("Helmet")
        val helmet = home.vehiclesResponse.value!!.addons.first { it.title == "Helmet" }
        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("addonInfoRoute/") && route.contains("\"id\":${helmet.id}") &&
            route.contains("\"selected\":false") && route.contains("\"vehicleModelId\":${scooter.model.id}") && route.contains("\"enabled\":true"))
        compose.onNodeWithText("addon.off.state").assertExists()

        // ticked on its sheet: the row shows it chosen
        rig.resultForHome("AddonInfoNavigationCheckChangeResult", CoordinateToggle(helmet.id, scooter.model.id, true))
        waitFor { compose.onAllNodesWithText("addon.on.state").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theChosenVehiclesMoreButtonOpensItsActionsSheet() {
        showMap()
        home.retryState.value = scooter.id
        waitFor { compose.onAllNodesWithTag("VehicleActionsButton").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("VehicleActionsButton").performClick()

        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("cynoRiaRoute/") && route.contains("\"vehicleId\":${scooter.id}"))
    }

    @Test
    fun aBalanceTooLowToRideShowsTheTopUpBannerThatOpensTheWallet() {
        rig.rider.account.verified = true
        rig.rider.account.balanceCents = 0
        // the user as the home route fetches it
        runBlocking { rig.rider.users.getUserInfo() }
        showMap()

        clickText("add.balance.to.ride")

        assertTrue(rig.nextRoute().startsWith("walletRoute/"))
    }

    @Test
    fun aReservationThatRunsOutEndsTheSharingAndShowsItsAlert() {
        rig.rider.account.verified = true
        rig.rider.account.balanceCents = 10_000
        runBlocking { rig.rider.users.getUserInfo() }
        showMap()
        rig.vehicles.reservationState.value = Reservation(60, SystemClock.elapsedRealtime(), scooter.id)
        waitFor { home.isSharing.value == true }

        // the reservation leaves without the rider cancelling it: the alert tells that it ended
        rig.vehicles.reservationState.value = null
        waitFor { home.isSharing.value == false }
        assertTrue(rig.nextRoute().contains("alert.reserve.end.title"))
    }

    @Test
    fun inTheScanToRideFlowOnlyTheLastScannedVehicleStartsAnotherOpensTheScanner() {
        AppStartArea.settings(rig.rider.state).values["scan_to_ride_flow"] = true
        showMap()
        waitFor { rig.settings.settings().value?.scanToRideFlow == true }
        val bike = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "BIKE" }
        // the bike scanned is chosen; its start button starts its ride
        rig.resultForHome("ScanCodeNavigationResult", ScanCodeResult(bike.code, "QR", false))
        waitFor { home.retryState.value == bike.id && !home.isDismissed.value }
        waitFor { compose.onAllNodesWithTag("StartRideButton").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("StartRideButton").performClick()
        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("startRideRoute/") && route.contains("\"vehicleId\":${bike.id}"))

        // a vehicle chosen on the map but not scanned: its start button opens the scanner
        home.retryState.value = scooter.id
        waitFor { sheet.lastOrNull() == scooter.id }
        compose.onNodeWithTag("StartRideButton").performClick()
        assertTrue(rig.nextRoute().startsWith("scanCodeRoute/"))
    }

    /** The map stand-in, its camera close in on the scooter. */
    private fun standInMap(): Pair<StandInMap, GoogleMap> {
        MapRendererStandIn.install()
        val renderer = StandInMap.detached(RuntimeEnvironment.getApplication())
        val map = GoogleMap(renderer)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(scooter.latitude, scooter.longitude), 15f))
        return renderer to map
    }

    @Test
    fun aTappedVehicleMarkerShowsItsPanel() {
        val (renderer, map) = standInMap()
        showMap(map)
        waitFor { renderer.markers().any { it.tag() == scooter.id } }

        compose.runOnIdle { renderer.clickMarker(renderer.markers().first { it.tag() == scooter.id }) }

        waitFor { compose.onAllNodesWithTag("VehiclePanel").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(scooter.id, sheet.last())
    }

    @Test
    fun whileAGroupRideIsPutTogetherTheMapShowsOnlyVehiclesOfItsType() {
        val (renderer, map) = standInMap()
        showMap(map)
        val bike = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "BIKE" }
        waitFor { renderer.markers().any { it.tag() == scooter.id } }
        // a ride in progress allows three vehicles at once; the chosen bike starts a group ride
        home.attemptCount.value = 3
        home.retryState.value = bike.id
        clickText("group.ride.add")

        waitFor { home.groupRideVehicleIds.value == listOf(bike.id) }
        waitFor { renderer.markers().any { it.tag() == bike.id } && renderer.markers().none { it.tag() == scooter.id } }
    }

    @Test
    fun aTapOnTheMapAwayFromTheZonesLetsTheChosenVehicleGo() {
        val (renderer, map) = standInMap()
        showMap(map)
        home.retryState.value = scooter.id
        waitFor { compose.onAllNodesWithTag("VehiclePanel").fetchSemanticsNodes().isNotEmpty() }

        // far from every zone of the fleet: the map's click listener gets the tap
        compose.runOnIdle { renderer.clickMap(LatLng(scooter.latitude + 1.0, scooter.longitude + 1.0)) }

        waitFor { home.retryState.value == null }
        waitFor { compose.onAllNodesWithTag("VehiclePanel").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun farOutTheZonesShowTheirBadgesInsteadOfTheirOutlines() {
        val (renderer, map) = standInMap()
        showMap(map)
        waitFor { renderer.polygons().isNotEmpty() }
        assertTrue(renderer.markers().none { it.title() == "Old Town" })

        compose.runOnIdle { map.moveCamera(CameraUpdateFactory.zoomTo(8f)) }

        waitFor { renderer.markers().any { it.title() == "Old Town" } }
        waitFor { renderer.polygons().isEmpty() }
        // as the first commit's badge click: a tapped badge brings the camera in to it (zoom 10.8)
        // looked up and tapped at once: a redraw of the badges between the two takes the first one off the map
        val badge = compose.runOnIdle { renderer.markers().first { it.title() == "Old Town" }.also { renderer.clickMarker(it) } }
        waitFor { renderer.camera().zoom == 10.8f }
        assertEquals(badge.position().latitude, renderer.camera().target.latitude, 1e-6)
        assertEquals(badge.position().longitude, renderer.camera().target.longitude, 1e-6)
        // back in close, the outlines return and the badges go
        compose.runOnIdle { map.moveCamera(CameraUpdateFactory.zoomTo(15f)) }
        waitFor { renderer.polygons().isNotEmpty() }
        waitFor { renderer.markers().none { it.title() == "Old Town" } }
    }

    private companion object {
        /** The longest wait for a state (ms); the waits end as soon as it is there. */
        const val WAIT = 60_000L
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun aVehicleChosenInAStationsSheetClosesTheSheet() {
        // as the first commit's station sheet: a tapped vehicle of the station is chosen and the
        // sheet closes, so the chosen vehicle's panel is not left under it
        val station = Station(7, 4, 2, Coordinates(scooter.longitude, scooter.latitude), "dock", "Old Town dock", listOf("SCOOTER"))
        var chosen: Int? = null
        var dismissed = false
        compose.setContent {
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            StationSheet({ dismissed = true }, sheetState, StringProvider(), station, {}, listOf(Vehicle(id = 31, name = "Scooter 31", coordinates = station.coordinates, modelId = 1)), { chosen = it })
            LaunchedEffect(sheetState) { sheetState.show() }
        }
        clickText("Scooter 31")
        compose.waitForIdle()
        assertEquals(31, chosen)
        assertTrue(dismissed)
    }
}
