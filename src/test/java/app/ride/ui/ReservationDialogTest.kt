/*
 * Shows the reservation dialog for the first scooter of the rider's fleet on a
 * ReservationViewModel built from the test rig, then checks what reserving does. A successful
 * submit pops the dialog's route and leaves the rig's reservation state on that scooter. A rider
 * who already holds another vehicle gets a navigation command to a dialog carrying the server's
 * refusal.
 */
package app.ride.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.multiplex.AnalyticsTracker
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.payment2.Routes
import app.reservation.ReservationViewModel
import app.ride.RideTestRig
import java.net.URLDecoder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import payment.ErrorReporter
import tormevan.app.ui.screens.reservation.ReservationArgs

/** The reservation dialog (reservationRoute) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReservationDialogTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = RideTestRig()
    /**
     * Chosen once per test instance; first throws if the fleet has no SCOOTER.
     */
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }

    @After
    fun tearDown() = rig.close()

    private fun show(): ReservationViewModel {
        val route = Routes.route("reservationRoute/{argumentPlaceholder}", ReservationArgs(scooter.id, scooter.code, 15))
        val nav = rig.rider.navigation
        // The route is built the way the app would build it, and the text after its first slash is
        // decoded back into the argument the saved state holds.
        val viewModel = ReservationViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to URLDecoder.decode(route.substringAfter('/'), "utf-8"))),
            LocalizationManager(rig.rider.api(AppService::class.java)), nav, rig.location, rig.rider.requestHolder(), rig.vehicles,
            AnalyticsTracker(14, nav, ErrorReporter(nav)))
        compose.setContent { ReservationDialog.ReservationDialogContent(viewModel, currentComposer, 0) }
        // Waits up to a minute for the submit button, then moves the clock 400 ms on, past the
        // first 300 ms of the clock in which buttons take no click.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("alert.reserve.submit")).fetchSemanticsNodes().isNotEmpty() }
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        return viewModel
    }

    @Test
    fun reservingHoldsTheVehicleForTheRiderAndClosesTheDialog() {
        show()
        compose.onNodeWithText("alert.reserve.submit").performClick()

        val pop = rig.rider.nextCommand() as PopBackStackUpToCommand
        assertEquals("reservationRoute/{argumentPlaceholder}", pop.route)
        assertEquals(scooter.id, rig.vehicles.reservationState.value!!.vehicleId)
    }

    @Test
    fun aSecondReservationIsRefusedWithTheServersMessage() {
        // Another vehicle of the fleet is reserved first, and runBlocking waits for that call, so
        // the server already holds a reservation when the dialog submits.
        rig.rides.vehicles(rig.rider.fleet.id).first { it.id != scooter.id }.let { other ->
            kotlinx.coroutines.runBlocking { rig.vehicles.reserveVehicle(other.id, null, null) }
        }
        show()
        compose.onNodeWithText("alert.reserve.submit").performClick()

        val dialog = URLDecoder.decode((rig.rider.nextCommand() as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.contains("reserved a vehicle already"))
    }
}
