/*
 * Exercises the confirm button of CancelTaxiRideViewModel against a TaxiTestRig, whose server
 * moves a requested ride through its statuses as the rig's clock is passed. screen builds the view
 * model from saved-state arguments holding the ride id. status reads the ride's raw status back
 * from the taxi API, blocking until it answers. Each test creates and closes its own rig.
 */
package lornenor

import app.cache2.RideStatus
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.taxi.TaxiTestRig
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs

/**
 * Cancelling a taxi ride through its view model against the stand-in server: before the ride
 * starts it is cancelled and the home screen told; once it has started the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CancelTaxiRideTest {
    private lateinit var rig: TaxiTestRig

    @Before
    fun setUp() {
        rig = TaxiTestRig()
    }

    @After
    fun tearDown() {
        rig.close()
    }

    private fun screen(rideId: Int) = CancelTaxiRideViewModel(rig.savedState(CancelTaxiRideArgs(rideId)),
        LocalizationManager(rig.api(AppService::class.java)), rig.navigation, rig.requests, rig.pages)

    /**
     * If the server returns no ride for the id, ride!! throws a NullPointerException and the test
     * fails.
     */
    private fun status(rideId: Int) = runBlocking { rig.taxiApi.getRide(rideId, false) }.ride!!._status

    @Test
    fun cancelsTheRideWhileTheDriverIsOnTheWay() {
        val ride = rig.requestRide("Central Station", "Airport")
        // After 30 units of the rig's time the ride is in DriverOnTheWay, which is confirmed
        // before cancelling.
        rig.pass(30)
        assertEquals(RideStatus.DriverOnTheWay.rawValue, status(ride))

        screen(ride).onPositiveButtonClick()

        val close = rig.nextCommand() as PopBackStackUpToCommand
        // The cancel screen's own route pattern is popped inclusively, so the screen leaves the
        // back stack. The pop carries the shared CancelEvent instance under
        // TaxiRideCanceledResult.
        assertEquals("cancelTaxiRideRoute/{argumentPlaceholder}", close.route)
        assertTrue(close.inclusive)
        assertEquals("TaxiRideCanceledResult", close.result!!.key)
        assertSame(CancelEvent.instance, close.result!!.result)
        assertEquals("RIDE_CANCELLED", status(ride))
    }

    @Test
    fun aRideThatHasStartedCannotBeCancelled() {
        val ride = rig.requestRide("Central Station", "Airport")
        // These 196 units in total take the ride past its start, as the status check below
        // confirms.
        rig.pass(10 + 5 + 120 + 60 + 1)
        val screen = screen(ride)

        screen.onPositiveButtonClick()

        val dialog = rig.nextCommand() as NavigateToCommand
        // The server's refusal arrives as an API error dialog, and its message can be found only
        // after URL-decoding the route.
        assertTrue(dialog.route.startsWith("apiErrorRoute/"))
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("The ride has already started"))
        assertEquals(RideStatus.RideStarted.rawValue, status(ride))
        // cancelFlow reads false once the refused request has been handled.
        assertEquals(false, screen.cancelFlow.value)
    }
}
