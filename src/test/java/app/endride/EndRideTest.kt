/*
 * Runs EndRideViewModel over a RideTestRig. Each test starts a ride on the first scooter of the
 * rider's fleet, builds the view model from URL-encoded EndRideArgs JSON, moves the rig's
 * position, calls requestCurrentLocation and reads the next route. One position leads to the
 * rating route and to an EndRideResult left in the home entry's saved state. The other leads to
 * the API error route carrying the server's text.
 */
package app.endride

import analytics.AppRouter
import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.ride.RideTestRig
import app.tutorial2.ServiceContext
import app.tutorial2.TutorialApi
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.awaitUntil
import tormevan.app.ui.screens.endride.EndRideArgs

/**
 * Ending a shared ride on the end-ride screen (endRideRoute) through its view model against the
 * stand-in server: inside a parking zone the ride ends, the home screen is told and the rider is
 * asked to rate it; in a no-parking zone the server's message is shown and the ride goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EndRideTest {
    private val rig = RideTestRig()
    /**
     * The fleet must hold a SCOOTER, or first throws while the test instance is being built.
     */
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }

    @After
    fun tearDown() = rig.close()

    private fun endRideScreen(): EndRideViewModel {
        // The ride is started before the view model exists, at the scooter's own coordinates, so
        // there is a ride under way to end.
        runBlocking { rig.vehicles.startRide(scooter.id, scooter.longitude, scooter.latitude, null, emptyList(), null) }
        // The args are serialized with the rig's Moshi and URL-encoded under argumentPlaceholder,
        // the key the SavedStateHandle is given.
        val json = rig.rider.moshi.adapter(EndRideArgs::class.java).toJson(EndRideArgs("SHARING", scooter.id, "Scooter", emptyList(), false))
        return EndRideViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode(json, "utf-8"))),
            ServiceContext(rig.rider.api(TutorialApi::class.java), rig.rider.session, Dispatchers.IO), rig.location, rig.vehicles,
            rig.rider.navigation, LocalizationManager(rig.rider.api(AppService::class.java)), rig.rider.requestHolder(), rig.settings, AppRouter(),
        )
    }

    @Test
    fun insideAParkingZoneTheRideEndsAndTheRiderRatesIt() {
        val screen = endRideScreen()
        rig.standAt(24.102, 56.945)

        // requestCurrentLocation is called on the companion with the view model passed in.
        EndRideViewModel.requestCurrentLocation(screen)

        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("welnoTiaRoute/"))
        // The result is written into the saved state of the homeRoute back-stack entry and may
        // land after the route is sent, so the test polls for it.
        val home = rig.navigation.controller.getBackStackEntry("homeRoute").savedStateHandle
        awaitUntil("the result for the home screen") { home.contains("EndRideNavigationResult") }
        assertEquals(EndRideResult(scooter.id, "SHARING"), home.get<EndRideResult>("EndRideNavigationResult"))
    }

    @Test
    fun inANoParkingZoneTheServersMessageIsShown() {
        val screen = endRideScreen()
        rig.standAt(24.117, 56.952)

        EndRideViewModel.requestCurrentLocation(screen)

        val route = rig.nextRoute()
        assertTrue(route, route.startsWith("apiErrorRoute/"))
        // The error route carries the server's message text in its path.
        assertTrue(route, route.contains("Parking is not allowed here"))
    }
}
