package app.ride.ui

import androidx.compose.runtime.CompositionLocalProvider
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
import app.ride.RideTestRig
import app.ride.RideViewModel
import app.ride.RideViewModel2
import kotlinx.coroutines.flow.emptyFlow
import navigation.NavigationResults
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import permissions.LocationPermissionState
import subscription.awaitUntil

/** The home map of the shared vehicles on its view model against the stand-in server (no map drawn). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeMapScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val rig = RideTestRig()
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }
    private val sheet = ArrayList<Int?>()
    private lateinit var home: RideViewModel2

    @After
    fun tearDown() = rig.close()

    private fun showMap() {
        rig.standAt(scooter.longitude, scooter.latitude)
        home = rig.home()
        awaitUntil("the vehicles on the map") { home.vehiclesState.value?.any { it.id == scooter.id } == true }
        // the ride view model the map resolves, as the graph would give it
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = rig.endRideCheck() as T
        })[RideViewModel::class.java]
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                MapScreen(
                    {}, 0, null, { vehicle, _ -> sheet.add(vehicle?.id) },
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

        compose.waitUntil(10_000) { compose.onAllNodesWithTag("VehiclePanel").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(scooter.id, sheet.last())
        compose.onNodeWithTag("StartRideButton").performClick()
        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("startRideRoute/"))
        assertTrue(route, route.contains("\"vehicleId\":${scooter.id}"))
    }

    @Test
    fun theFilterKeepsOnlyTheCheckedVehicleType() {
        showMap()
        // scooters and bikes on the map: the filter button is offered
        compose.waitUntil(10_000) {
            compose.onAllNodesWithTag("VehicleFilter").fetchSemanticsNodes().isEmpty() &&
                runCatching { compose.onNodeWithContentDescription("map.button.2131231182").assertExists() }.isSuccess
        }
        compose.onNodeWithContentDescription("map.button.2131231182").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithTag("VehicleFilter").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("vehicle.type.BIKE").performClick()

        assertEquals(listOf("BIKE"), home.filterTypes.value)
    }
    @Test
    fun duringARideASecondVehicleStartsAGroupRideThatScansTheNext() {
        showMap()
        // a ride in progress allows three vehicles at once
        home.attemptCount.value = 3
        val bike = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "BIKE" }
        home.retryState.value = bike.id
        compose.waitUntil(10_000) { compose.onAllNodesWithText("group.ride.add").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("group.ride.add").performClick()

        assertEquals(listOf(bike.id), home.groupRideVehicleIds.value)
        compose.waitUntil(10_000) { compose.onAllNodesWithText("group.ride.info.title").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("qr.scan.text").performClick()
        assertTrue(rig.nextRoute().startsWith("scanCodeRoute/"))
    }
}
