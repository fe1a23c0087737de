/*
 * Drives BookingCancelDialog on a RideBookingViewModel backed by a RentalTestRig and reads what it
 * sends on the navigation channel. A coroutine on an unconfined scope copies every command into
 * sent, and next waits for them while idling the main looper. The server's booking state is read
 * directly through RentalArea to see whether a cancel reached it.
 */
package app.ui2

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.init.AppService
import app.init.LocalizationManager
import app.multiplex.ErrorSink
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import app.navigation3.PopBackStackUpToCommand
import app.ride.booking2.RideBookingViewModel
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.RentalArea
import rental.RentalTestRig
import stubs.server.ZonesArea
import tormevan.rider.data.rent.AvailableCarsResponseSuccess
import tormevan.rider.data.rent.BookVehicleResponseSuccess

/**
 * The rental booking's cancel dialog against the stand-in server: closing keeps the booking;
 * cancelling cancels it and hands the result to the home screen; without a booking the server's
 * refusal closes the dialog and is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookingCancelDialogTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = RentalTestRig()
    private val navigation = NavigationChannel()
    /**
     * The error sink shares the dialog's navigation channel. A server refusal therefore lands in
     * sent as a NavigateToCommand, after the dialog's own close command.
     */
    private val viewModel = RideBookingViewModel(LocalizationManager(rig.api(AppService::class.java)), navigation,
        rig.client(), app.DispatchAdapter(4, ErrorSink(1, rig.session, navigation)))

    /**
     * Unconfined runs the launched collector at once in the calling thread. It is therefore
     * subscribed before any test sends a command.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val sent = mutableListOf<NavigationCommand>().also { sent -> scope.launch { navigation.commands.collect { sent += it } } }

    @After
    fun tearDown() {
        scope.cancel()
        rig.close()
    }

    /** The next navigation command the dialog sent, letting the main looper run the request's steps. */
    private fun next(): NavigationCommand {
        // Polls for up to 60 s, idling the main looper each round so work the request posts there
        // can run. If nothing arrives, removeAt(0) on the empty list throws and the test fails.
        val until = System.currentTimeMillis() + 60_000
        while (sent.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return sent.removeAt(0)
    }

    /**
     * Books the first available car of the rental fleet between the first two rental zones, from
     * tomorrow to three days ahead, both on the hour. At 14:37, for example, both times become
     * 14:00.
     */
    private fun book() = runBlocking {
        rig.account.creditCardSaved = true
        val zones = ZonesArea.zones(rig.state).of(rig.rentalFleet.id, ZonesArea.RENTAL)
        val from = LocalDateTime.now().plusDays(1).truncatedTo(ChronoUnit.HOURS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val to = LocalDateTime.now().plusDays(3).truncatedTo(ChronoUnit.HOURS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val client = rig.client()
        // The casts to the success types make any other server answer fail the test here.
        val car = (client.fetchAvailableCars(zones[0].id, zones[1].id, from, to, rig.rentalFleet.id) as AvailableCarsResponseSuccess).cars[0]
        client.bookVehicle(zones[0].id, zones[1].id, from, to, car.id, emptyList(), "card-1", null, rig.rentalFleet.id) as BookVehicleResponseSuccess
    }

    /**
     * Null when the server holds no booking for the account.
     */
    private fun booking() = RentalArea.rentals(rig.state).bookingOf(rig.account.id)

    @Test
    fun closingKeepsTheBookingAndCancellingCancelsIt() {
        book()
        compose.setContent { BookingCancelDialog(viewModel) }
        compose.onNodeWithText("alert.booking.cancel.message").assertExists()

        // The command is only collected, never applied, so the dialog stays composed for the
        // cancel tap below.
        compose.onNodeWithText("close.button").performClick()
        val close = next() as PopBackStackUpToCommand
        assertEquals("cancelBookingRoute", close.route)
        assertNull(close.result)
        assertNotNull(booking())

        compose.onNodeWithText("alert.booking.cancel.button").performClick()
        val done = next() as PopBackStackUpToCommand
        // The result key carries the cancellation back, and the server no longer holds the
        // booking.
        assertEquals(BOOKING_CANCELED, done.result!!.key)
        assertNull(booking())
        compose.onNodeWithText("alert.booking.cancel.title").assertDoesNotExist()
    }

    @Test
    fun withoutABookingTheRefusalClosesTheDialogAndIsShown() {
        compose.setContent { BookingCancelDialog(viewModel) }

        compose.onNodeWithText("alert.booking.cancel.button").performClick()
        // Without a booking, the dialog first closes with no result. The error then arrives as a
        // route with the server's message URL-encoded, hence the decode.
        val close = next() as PopBackStackUpToCommand
        assertNull(close.result)
        val error = next() as NavigateToCommand
        assertTrue(URLDecoder.decode(error.route, "utf-8").contains("You have no booking to cancel"))
    }
}
