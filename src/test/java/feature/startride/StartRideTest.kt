/*
 * Drives the start-ride view model and its tutorial screen through a RideTestRig and checks three
 * outcomes of a start request. Each test builds the view model with startRide. That helper seeds
 * the tutorial and puts the scooter's StartRideArgs into the saved state under the route's
 * argument key. Each test then reads the navigation commands the rider received and the rides the
 * rig holds. The happy path goes through the composed UI. The two refusal paths call
 * onStartRideClick directly and expect their dialogs as NavigateToCommand routes.
 */
package feature.startride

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
import app.ride.RideTestRig
import app.ride.StartRideDestination
import app.tutorial2.ServiceContext
import app.tutorial2.TutorialApi
import java.net.URLDecoder
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import o8.TutorialRoute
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
import stubs.server.TutorialArea
import subscription.awaitUntil
import tormevan.app.ui.screens.startride.StartRideArgs

/** The start-ride screen against the stand-in server: its tutorial, "Let's start", and the server's refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartRideTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = RideTestRig()
    /**
     * The scooter is picked once for each test instance from the rider's fleet. If the fleet has
     * no SCOOTER model, first throws NoSuchElementException and every test fails at construction.
     */
    private val scooter = rig.rides.vehicles(rig.rider.fleet.id).first { it.model.type == "SCOOTER" }

    /**
     * JUnit builds a new instance, and so a new rig, for each test, so closing the rig here ties
     * its lifetime to a single test.
     */
    @After
    fun tearDown() = rig.close()

    private fun startRide(packageId: Int? = null): StartRideViewModel {
        // The tutorial content is seeded before the view model exists, so it is already in the
        // rider's state when the screen first loads.
        TutorialArea.seedDemo(rig.rider.state)
        val args = StartRideArgs("SHARING", scooter.id, scooter.model.id, scooter.code, null, emptyList(), packageId)
        // The view model gets its arguments as the URL-decoded text after the route's first '/',
        // stored under argumentPlaceholder.
        val route = Routes.route(StartRideDestination.ROUTE, args)
        val nav = rig.rider.navigation
        return StartRideViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to route.substringAfter('/').let { URLDecoder.decode(it, "utf-8") })),
            ServiceContext(rig.rider.api(TutorialApi::class.java), rig.rider.session, Dispatchers.IO),
            rig.location, rig.vehicles, nav, LocalizationManager(rig.rider.api(AppService::class.java)),
            rig.rider.requestHolder(), AnalyticsTracker(14, nav, ErrorReporter(nav)),
        )
    }

    @Test
    fun theTutorialShowsAndLetsStartStartsTheRideWithTheChosenPackage() {
        val pkg = scooter.model.packages[0]
        // The rider's location is set to the scooter's own coordinates before the screen loads.
        rig.standAt(scooter.longitude, scooter.latitude)
        val viewModel = startRide(pkg.id)
        compose.setContent { TutorialRoute(viewModel) }

        // This waits up to 60 seconds for the tutorial's "Kick off" text. onAllNodes returns an
        // empty list while nothing matches, where a single-node lookup would throw.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Kick off")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Scan the code").assertExists()
        // the button takes no click in the first 300 ms of the device's clock
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText("start.ride.lets.start").performClick()

        // A successful start pops back up to the start-ride route. The pop carries a
        // StartRideNavigationResultSuccess result holding the chosen vehicle, and the rig's active
        // ride records the chosen pricing package.
        val pop = rig.rider.nextCommand() as PopBackStackUpToCommand
        assertEquals(StartRideDestination.ROUTE, pop.route)
        assertEquals("StartRideNavigationResultSuccess", pop.result!!.key)
        val success = pop.result!!.result as StartRideResultSuccess
        assertEquals(scooter.id, success.vehicle.id)
        val ride = rig.rides.activeRides(rig.rider.account.id).single()
        assertEquals(pkg.id, ride.pricingPackage.id)
        // supportVisible stays false on success, while in the empty-wallet test it turns true.
        assertEquals(false, viewModel.supportVisible.value)
    }

    @Test
    fun anEmptyWalletShowsTheMessageOpensTheWalletAndOffersSupport() {
        // With a zero balance the start is refused, and two navigations follow in order: first the
        // message dialog, then the wallet route.
        rig.rider.account.balanceCents = 0
        val viewModel = startRide()
        viewModel.onStartRideClick()

        val dialog = URLDecoder.decode((rig.rider.nextCommand() as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.contains("Your wallet needs at least"))
        val wallet = URLDecoder.decode((rig.rider.nextCommand() as NavigateToCommand).route, "utf-8")
        // The wallet route's JSON argument must carry afterSuccessPopUp set to true.
        assertTrue(wallet, wallet.startsWith("walletRoute/") && wallet.contains("\"afterSuccessPopUp\":true"))
        // supportVisible changes asynchronously after the click, so the test polls it instead of
        // reading it once.
        awaitUntil("support offered") { viewModel.supportVisible.value }
        assertTrue(rig.rides.activeRides(rig.rider.account.id).isEmpty())
        // the wallet the server names is handed to the home route
        assertTrue(rig.navigation.controller.getBackStackEntry("homeRoute").savedStateHandle.contains("SelectedPaymentMethodResult"))
    }

    @Test
    fun aRefusedStartShowsTheServersMessageAndStaysOnTheScreen() {
        val viewModel = startRide()
        // The limit is lowered only after the view model is built, so only the start request
        // itself is refused.
        rig.rides.maxRidesPerRider = 0
        viewModel.onStartRideClick()

        val dialog = URLDecoder.decode((rig.rider.nextCommand() as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.startsWith("apiErrorRoute/") && dialog.contains("vehicles at once"))
        awaitUntil("loading over") { !viewModel.loadingState.value }
        // Exactly one command, the error dialog, means nothing popped or left the screen.
        assertEquals("the screen is not left", 1, rig.rider.commands.size)
    }
}
