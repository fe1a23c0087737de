/*
 * Renders the taxi ride screens and dialogs on their view models against the taxi rig and checks
 * the navigation commands they send and the ride state on the server. showCancelRide builds the
 * ride-cancel view model and composes its dialog, and click taps a node by text. status reads a
 * ride's raw status from the server, so each test can compare the server's state after a confirm
 * with its state after a close. Each test makes a fresh rig and closes it afterwards.
 */
package app.taxi

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.PopBackStackUpToCommand
import app.ride.ui.CancelScheduledRideDialog
import app.ride.ui.LorneNorDialogKt
import app.ride.ui.TaxiDriverScreenKt
import app.map.zones.TaxiDriverInfoViewModel
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import lornenor.CancelTaxiRideViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingArgs
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs
import tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoArgs

/**
 * The screens of a taxi ride on their view models against the stand-in server: the driver's page
 * (taxiDriverInfoRoute) and the two cancel dialogs (cancelTaxiRideRoute, cancelTaxiBookingRoute):
 * confirming cancels on the server and closes with the result; close keeps the ride.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiRideScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var rig: TaxiTestRig

    @Before
    fun setUp() {
        rig = TaxiTestRig()
    }

    @After
    fun tearDown() {
        rig.close()
    }

    /**
     * The value is lazy because property initializers run before setUp; an eager one would read
     * rig before it is assigned.
     */
    private val localization by lazy { LocalizationManager(rig.api(AppService::class.java)) }

    private fun showCancelRide(rideId: Int) {
        val viewModel = CancelTaxiRideViewModel(rig.savedState(CancelTaxiRideArgs(rideId)), localization, rig.navigation, rig.requests, rig.pages)
        compose.setContent { LorneNorDialogKt.LorneNorDialog(viewModel, currentComposer, 1) }
        compose.onNodeWithText("taxi.cancel.ride.title").assertExists()
    }

    /** A tap, later than the buttons' guard against double taps. */
    private fun click(text: String) {
        // Robolectric's clock moves forward one second per tap, so consecutive taps in a test stay
        // apart on the buttons' guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText(text).performClick()
    }

    /**
     * The ride!! call expects the server to return the ride; the raw _status string is compared
     * directly in the tests.
     */
    private fun status(rideId: Int) = runBlocking { rig.taxiApi.getRide(rideId, false) }.ride!!._status

    @Test
    fun theDriversPageListsTheDriverAndBackClosesIt() {
        val ride = rig.requestRide("Central Station", "Airport")
        // Lets 30 seconds pass on the server clock before the driver page is opened; the page is
        // then expected to show the driver's details.
        rig.pass(30)
        val viewModel = TaxiDriverInfoViewModel(rig.pages, rig.savedState(TaxiDriverInfoArgs(ride, "Your driver")), rig.navigation)
        compose.setContent { TaxiDriverScreenKt.TaxiDriverScreen(viewModel, currentComposer, 1) }
        // The page loads asynchronously, so waitFor idles both compose and the main looper until a
        // "Plate" label appears.
        rig.waitFor { compose.waitForIdle(); compose.onAllNodesWithText("Plate").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Your driver").assertExists()
        compose.onNodeWithText("Toyota Prius").assertExists()
        compose.onNodeWithContentDescription("back").performClick()
        assertEquals("taxiDriverInfoRoute/{argumentPlaceholder}", (rig.nextCommand() as PopBackStackUpToCommand).route)
    }

    @Test
    fun confirmingCancelsTheRideAndClosesWithTheResult() {
        val ride = rig.requestRide("Central Station", "Airport")
        showCancelRide(ride)
        click("taxi.cancel.ride.confirm.button")
        val close = rig.nextCommand() as PopBackStackUpToCommand
        assertEquals("TaxiRideCanceledResult", close.result!!.key)
        // The server itself records the ride as cancelled, not just the dialog closing.
        assertEquals("RIDE_CANCELLED", status(ride))
    }

    @Test
    fun closeKeepsTheRide() {
        val ride = rig.requestRide("Central Station", "Airport")
        showCancelRide(ride)
        click("close.button")
        val close = rig.nextCommand() as PopBackStackUpToCommand
        assertEquals("cancelTaxiRideRoute/{argumentPlaceholder}", close.route)
        assertNull(close.result)
        // Closing pops only the dialog and leaves the ride's status on the server unchanged.
        assertNotEquals("RIDE_CANCELLED", status(ride))
    }

    @Test
    fun confirmingCancelsTheScheduledRide() {
        // Books two rides 5 and 26 hours ahead; the destructuring takes the first id as the one to
        // cancel and the second as the one that must remain.
        val (ride, other) = listOf(5L, 26L).map { hours ->
            val at = LocalDateTime.ofInstant(Instant.ofEpochMilli(rig.now), ZoneId.of("Europe/Riga")).plusHours(hours).truncatedTo(ChronoUnit.MINUTES)
            rig.requestRide("Central Station", "Airport", at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")), at.format(DateTimeFormatter.ofPattern("HH:mm")))
        }
        val viewModel = CancelScheduledRideViewModel(rig.savedState(CancelTaxiBookingArgs(ride)), localization, rig.navigation, rig.requests, rig.pages)
        compose.setContent { CancelScheduledRideDialog(viewModel) }
        compose.onNodeWithText("taxi.scheduled.ride.cancel.dialog.title").assertExists()
        click("prompt_cancel")
        val close = rig.nextCommand() as PopBackStackUpToCommand
        assertEquals(RideCanceledResult(ride), close.result!!.result)
        // Only the other ride is left on the server's scheduled list.
        assertEquals(listOf(other), runBlocking { rig.taxiApi.getScheduledRides() }.scheduledRides.map { it.rideId })
    }
}
