/*
 * Runs RideViewModel, the end-ride check the rig builds, over a ride started on the fleet's first
 * scooter. Each test places the rider with standAt, sets the check going with startReservation or
 * a result left for the home route, then reads what it opened. nextRoute URL-decodes the next
 * navigation command so its JSON argument can be matched as text, while results meant for the home
 * screen are read from the homeRoute back stack entry.
 */
package app.ride

import androidx.lifecycle.viewModelScope
import app.endride.EndRideResult
import app.map.EndRideEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.ZonesArea
import subscription.awaitUntil
import tormevan.app.ui.screens.endride.EndRideArgs

/** Whether a ride may end where the rider stands, asked through the end-ride view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EndRideCheckTest {
    private val rig = RideTestRig()
    /**
     * first throws NoSuchElementException when no vehicle in the rider's fleet has a model of type
     * SCOOTER, so every test here needs one.
     */
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }

    @After
    fun tearDown() = rig.close()

    /**
     * Starts the ride at the scooter's own position and blocks until the server answers, so the
     * ride exists before the check asks about it.
     */
    private fun ride() = runBlocking {
        rig.vehicles.startRide(scooter.id, scooter.longitude, scooter.latitude, null, emptyList(), null)
    }

    @Test
    fun aRideParkedInTheParkingZoneGoesToTheEndRideScreen() {
        ride()
        val check = rig.endRideCheck()
        rig.standAt(24.102, 56.945)

        check.startReservation(check.viewModelScope, scooter.id, true)

        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("endRideRoute/"))
        assertTrue(route, route.contains("\"vehicleId\":${scooter.id}"))
        assertTrue(route, route.contains("\"damageReportingEnabled\":true"))
        assertTrue(route, route.contains("Take a photo of the vehicle"))
        // The route is read first; the test then waits for processingFlag to fall back to false so
        // the check has finished before tearDown closes the rig.
        awaitUntil("the check over") { check.processingFlag.value == false }
    }

    @Test
    fun aRideParkedInAPaidParkingZoneShowsThePaidParkingWarningOnTheHomeMap() {
        // The eight numbers are four longitude, latitude corners of a square from 24.100 to 24.104
        // by 56.940 to 56.944, so the rider at 24.102, 56.942 stands inside it.
        ZonesArea.zones(rig.rider.state).add(rig.rider.fleet.id, ZonesArea.SHARING, ZonesArea.PAID_PARKING, 24.100, 56.940, 24.104, 56.940, 24.104, 56.944, 24.100, 56.944)
        ride()
        val check = rig.endRideCheck()
        rig.standAt(24.102, 56.942)

        check.startReservation(check.viewModelScope, scooter.id, true)

        awaitUntil("the check over") { check.processingFlag.value == false && check.getEndRideArgs().value != null }
        assertEquals(scooter.id, (check.getEndRideArgs().value as EndRideArgs).vehicleId)
        check.onParkingWarningDismiss()
        assertNull(check.getEndRideArgs().value)
    }

    @Test
    fun anEndRideEventLeftForTheHomeScreenAsksAgainWhetherTheRideMayEnd() {
        ride()
        val check = rig.endRideCheck()
        rig.standAt(24.102, 56.945)
        // Called before the result is set, so the check is already watching the home route when
        // the EndRideEvent arrives.
        check.observeHomeRoute()

        // what the home leaves for itself when the rider comes back from topping up at a ride's end
        rig.rider.navigation.setResult("EndRideEvent", "homeRoute", EndRideEvent(scooter.id, true))

        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("endRideRoute/"))
        assertTrue(route, route.contains("\"vehicleId\":${scooter.id}"))
        awaitUntil("the check over") { check.processingFlag.value == false }
    }

    @Test
    fun aRideCanNotEndInANoParkingZone() {
        ride()
        val check = rig.endRideCheck()
        rig.standAt(24.117, 56.952)

        check.startReservation(check.viewModelScope, scooter.id, false)

        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("apiErrorRoute/"))
        assertTrue(route, route.contains("Parking is not allowed here"))
    }

    @Test
    fun anEndedRideIsReportedToTheHomeScreen() {
        ride()
        rig.standAt(24.102, 56.945)
        // The ride is finished at the point where the rider stands, and before the check is built
        // (the named arguments give latitude first, the reverse of standAt).
        runBlocking { rig.vehicles.finishRide(scooter.id, latitude = 56.945, longitude = 24.102, timestamp = 0) }
        val check = rig.endRideCheck()

        check.startReservation(check.viewModelScope, scooter.id, false)

        // Here the outcome is a value in the home entry's SavedStateHandle rather than a route,
        // polled until its key appears.
        val home = rig.navigation.controller.getBackStackEntry("homeRoute").savedStateHandle
        awaitUntil("the result for the home screen") { home.contains("EndRideNavigationResult") }
        assertEquals(EndRideResult(scooter.id, "SHARING"), home.get<EndRideResult>("EndRideNavigationResult"))
    }
}
