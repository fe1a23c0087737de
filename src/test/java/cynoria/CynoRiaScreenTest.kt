/*
 * Compose and view-model tests of CynoRiaScreen and CynoRiaViewModel for the first scooter in the
 * rider's fleet. actions builds the view model from CynoRiaArgs, passing the optional paused flag.
 * show puts that instance in a ViewModelStore under the default key, so the screen uses it rather
 * than creating its own. Tests either click rows or send UI events directly, then read what
 * happened from three places: routes through rig.nextRoute, commands through rider.nextCommand,
 * and the result left on the homeRoute back-stack entry.
 */
package cynoria

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.camera.compose.CynoRiaScreen
import app.navigation3.PopBackStackUpToCommand
import app.ride.RideTestRig
import app.ride.RideViewModel2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.ErrorReporter
import app.multiplex.StateFlowWrapper
import app.payment2.PaymentsFixture
import app.vehicle.api.VehicleApi
import app.vehicle.api.VehicleRideRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import tormevan.rider.data.vehicle.VehicleRingBody
import subscription.awaitUntil
import tormevan.app.ui.screens.cynoria.CynoRiaArgs
import tormevan.app.ui.screens.cynoria.CynoRiaUiEvent
import tormevan.core.data.map.Coordinates

/** The vehicle actions sheet (cynoRiaRoute) on the chosen vehicle, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CynoRiaScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = RideTestRig()
    /**
     * The first scooter of the rider's fleet; first throws if the fleet has none.
     */
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }

    @After
    fun tearDown() = rig.close()

    /**
     * paused goes straight into the arguments; null is the default, used when no ride state is
     * given.
     */
    private fun actions(paused: Boolean? = null) = CynoRiaViewModel(
        PaymentsFixture.savedState(CynoRiaArgs(scooter.id, scooter.code, 15, true, Coordinates(scooter.longitude, scooter.latitude), paused)),
        rig.rider.navigation, rig.vehicles, StateFlowWrapper(rig.rider.navigation, rig.rider.users, false, 14),
        rig.rider.requestHolder(), rig.location, ErrorReporter(rig.rider.navigation),
    )

    /**
     * Reads the result the sheet leaves under the CynoRiaResult key on the homeRoute entry.
     */
    private fun ringResult() = rig.navigation.controller.getBackStackEntry("homeRoute").savedStateHandle.get<CynoRiaResult>("CynoRiaResult")

    @Test
    fun theSheetReservesTheChosenVehicleRingsItAndCloses() {
        // Standing at the scooter's position puts it among the home's vehicles, which the next
        // wait checks.
        rig.standAt(scooter.longitude, scooter.latitude)
        val home: RideViewModel2 = rig.home()
        awaitUntil("the vehicles on the map") { home.vehiclesState.value?.any { it.id == scooter.id } == true }
        // Setting retryState to the scooter's id makes the home load that vehicle as the chosen
        // one, seen once loading holds it.
        home.retryState.value = scooter.id
        val viewModel = actions()
        show(home, viewModel)
        awaitUntil("the chosen vehicle") { home.loading.value?.id == scooter.id }
        compose.waitForIdle()

        compose.onNodeWithText("reserve").performClick()
        val route = rig.nextRoute()
        // Reserve navigates to reservationRoute with the scooter's id in the route's JSON.
        assertTrue(route, route.startsWith("reservationRoute/") && route.contains("\"vehicleId\":${scooter.id}"))

        // the server refuses the ring now: the rider is told why and the home's vehicle can't ring any more
        scooter.ringEnabled = false
        compose.onNodeWithText("ring").performClick()
        assertTrue(rig.nextRoute().contains("can't ring now"))
        awaitUntil("the ring turned off on the map") { home.loading.value?.ringActionEnabled == false }
        compose.waitForIdle()
        // Once the home's vehicle reports ringing as disabled, the ring row has no click action.
        compose.onNodeWithText("ring").assertHasNoClickAction()

        viewModel.onUiEvent(CynoRiaUiEvent.Dismiss)
        // Dismiss pops the back stack up to the sheet's own route.
        assertEquals("cynoRiaRoute/{argumentPlaceholder}", (rig.rider.nextCommand() as PopBackStackUpToCommand).route)
    }

    private fun show(home: RideViewModel2, viewModel: CynoRiaViewModel) {
        val store = ViewModelStore()
        // ViewModelProvider stores a view model under this default key plus its class's canonical
        // name, so the screen's lookup finds this instance.
        store.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + CynoRiaViewModel::class.java.canonicalName, viewModel)
        // Exposes the store to the composition through LocalViewModelStoreOwner.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        compose.setContent { CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { CynoRiaScreen(home, viewModel) } }
    }

    @Test
    fun duringARideThePauseRowPausesIt() {
        // With a ride running and paused passed as false, the sheet shows the pause row.
        runBlocking { rig.vehicles.startRide(scooter.id, scooter.longitude, scooter.latitude, null, emptyList(), null) }
        show(rig.home(), actions(paused = false))

        compose.onNodeWithText("button.pause.ride.title").performClick()
        awaitUntil("the ride paused on the server") { rig.rides.activeRide(scooter).paused() }
        // Once paused, the row's text turns to the unlock title.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("button.pause.unlock.title").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun withTheVehicleReservedTheReserveRowOpensTheCancelScreen() {
        // The vehicle is reserved before the view model is built, so the sheet loads the
        // reservation.
        runBlocking { rig.vehicles.reserveVehicle(scooter.id, scooter.latitude, scooter.longitude) }
        val viewModel = actions()
        show(rig.home(), viewModel)
        awaitUntil("the reservation on the sheet") { viewModel.reservation.value != null }

        compose.onNodeWithText("reserve").performClick()

        assertTrue(rig.nextRoute().startsWith("cancelReservationRoute/"))
    }

    @Test
    fun aRingTellsTheHomeScreenWhetherTheVehicleCanRing() {
        val viewModel = actions()

        // The ring is sent straight to the view model, with no screen shown.
        viewModel.onUiEvent(CynoRiaUiEvent.Ring)

        awaitUntil("the ring answered") { ringResult() != null }
        // The result carries the scooter's id and true, and the ring is no longer in progress.
        assertEquals(CynoRiaResult(scooter.id, true), ringResult())
        assertFalse(viewModel.ringInProgress.value)
    }

    @Test
    fun aRingTheServerCannotBeReachedForShowsTheGeneralError() {
        val viewModel = actions()
        // With the server closed the ring request fails, and the rider is sent to the general
        // error message.
        rig.rider.server.close()

        viewModel.onUiEvent(CynoRiaUiEvent.Ring)

        assertTrue(rig.nextRoute().contains("general.error.message"))
        awaitUntil("the ring over") { !viewModel.ringInProgress.value }
    }

    @Test
    fun aRingSendsWhereTheRiderStands() {
        var sent: VehicleRingBody? = null
        val real = rig.rider.api(VehicleApi::class.java)
        // A dynamic proxy over VehicleApi keeps the body of ringVehicle and passes every call on
        // to the real API; orEmpty covers calls with no arguments, for which args is null.
        val api = Proxy.newProxyInstance(VehicleApi::class.java.classLoader, arrayOf(VehicleApi::class.java)) { _, method, args ->
            if (method.name == "ringVehicle") sent = args[0] as VehicleRingBody
            method.invoke(real, *args.orEmpty())
        } as VehicleApi
        // The repository is built on the proxy, so the view model's ring goes through it.
        val vehicles = VehicleRideRepository(api, rig.rider.users, rig.rider.session, Dispatchers.IO, rig.rider.moshi)
        // The rider stands at longitude 13.4 and latitude 52.5, and the ring body must carry these
        // values.
        rig.standAt(13.4, 52.5)
        val viewModel = CynoRiaViewModel(
            PaymentsFixture.savedState(CynoRiaArgs(scooter.id, scooter.code, 15, true, Coordinates(scooter.longitude, scooter.latitude), null)),
            rig.rider.navigation, vehicles, StateFlowWrapper(rig.rider.navigation, rig.rider.users, false, 14),
            rig.rider.requestHolder(), rig.location, ErrorReporter(rig.rider.navigation),
        )

        viewModel.onUiEvent(CynoRiaUiEvent.Ring)

        awaitUntil("the ring answered") { ringResult() != null }
        assertEquals(VehicleRingBody(scooter.id, userLongitude = 13.4, userLatitude = 52.5), sent)
    }
}
