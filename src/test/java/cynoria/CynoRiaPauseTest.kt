/*
 * A Robolectric test of CynoRiaViewModel pausing and resuming a ride. It starts a ride on the
 * first scooter of the rider's fleet, then sends PauseRide(false) and later PauseRide(true). After
 * each event it waits for the VehiclePauseUpdate left on the homeRoute back-stack entry, then
 * checks the server's ride and the view model's pauseStateFlow.
 */
package cynoria

import app.map.VehiclePauseUpdate
import app.multiplex.StateFlowWrapper
import app.payment2.PaymentsFixture
import app.ride.RideTestRig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.ErrorReporter
import subscription.awaitUntil
import tormevan.app.ui.screens.cynoria.CynoRiaArgs
import tormevan.app.ui.screens.cynoria.CynoRiaUiEvent
import tormevan.core.data.map.Coordinates

/** The vehicle actions sheet pauses the rider's ride and lets it go on, and the home is told each time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CynoRiaPauseTest {
    /**
     * Owns the rider, the rides server state, vehicles, location and navigation; it is closed
     * after each test.
     */
    private val rig = RideTestRig()
    /**
     * The first scooter in the rider's fleet; first throws NoSuchElementException if the fleet has
     * none.
     */
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }

    @After
    fun tearDown() = rig.close()

    /**
     * Reads the result the sheet leaves for the home screen; getBackStackEntry throws if homeRoute
     * is not on the back stack.
     */
    private fun pauseResult() = rig.navigation.controller.getBackStackEntry("homeRoute").savedStateHandle
        .get<VehiclePauseUpdate>("VehiclePauseStateUpdatedResult")

    @Test
    fun theSheetPausesTheRideAndLetsItGoOn() {
        // The ride starts before the view model exists, so there is an active ride for the pause
        // to act on.
        runBlocking { rig.vehicles.startRide(scooter.id, scooter.longitude, scooter.latitude, null, emptyList(), null) }
        val viewModel = CynoRiaViewModel(
            PaymentsFixture.savedState(CynoRiaArgs(scooter.id, scooter.code, 15, true, Coordinates(scooter.longitude, scooter.latitude), false)),
            rig.rider.navigation, rig.vehicles, StateFlowWrapper(rig.rider.navigation, rig.rider.users, false, 14),
            rig.rider.requestHolder(), rig.location, ErrorReporter(rig.rider.navigation),
        )

        // In this test PauseRide(false) pauses the ride and PauseRide(true) lets it go on.
        viewModel.onUiEvent(CynoRiaUiEvent.PauseRide(false))
        awaitUntil("the home told of the pause") { pauseResult() == VehiclePauseUpdate(scooter.id, true) }
        assertTrue(rig.rides.activeRide(scooter).paused())
        assertEquals(true, viewModel.pauseStateFlow.value)

        viewModel.onUiEvent(CynoRiaUiEvent.PauseRide(true))
        awaitUntil("the home told the ride goes on") { pauseResult() == VehiclePauseUpdate(scooter.id, false) }
        assertFalse(rig.rides.activeRide(scooter).paused())
        assertEquals(false, viewModel.pauseStateFlow.value)
        // After resuming, the view model's marker goes back to null.
        awaitUntil("the sheet idle again") { viewModel.marker.value == null }
    }
}
