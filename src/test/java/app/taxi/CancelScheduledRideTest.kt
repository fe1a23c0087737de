/*
 * Drives CancelScheduledRideViewModel against the taxi rig, whose server clock the tests can move
 * forward. schedule books rides a given number of minutes ahead of that clock, and screen builds
 * the view model for one ride. The remaining helpers read the result left in the home entry's
 * saved state and the server's list of scheduled rides. Each outcome is checked in two places: on
 * the pop command the view model sends, and in the savedStateHandle of the homeRoute back-stack
 * entry.
 */
package app.taxi

import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingArgs

/**
 * Cancelling a scheduled taxi ride through its view model against the stand-in server: the ride is
 * cancelled and the result goes back to the screens before; the last one leads back to the list;
 * too close to its time the server refuses and the rider is told why.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CancelScheduledRideTest {
    private lateinit var rig: TaxiTestRig

    @Before
    fun setUp() {
        rig = TaxiTestRig()
    }

    @After
    fun tearDown() {
        rig.close()
    }

    /** A ride from the station to the airport scheduled [minutes] ahead of the server's clock. */
    private fun schedule(minutes: Long): Int {
        // The time is based on the rig's clock (now), not the device clock, and is cut to whole
        // minutes because the request only carries HH:mm.
        val at = LocalDateTime.ofInstant(Instant.ofEpochMilli(rig.now), ZoneId.of("Europe/Riga"))
            .plusMinutes(minutes).truncatedTo(ChronoUnit.MINUTES)
        return rig.requestRide("Central Station", "Airport", at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            at.format(DateTimeFormatter.ofPattern("HH:mm")))
    }

    private fun screen(rideId: Int) = CancelScheduledRideViewModel(rig.savedState(CancelTaxiBookingArgs(rideId)),
        LocalizationManager(rig.api(AppService::class.java)), rig.navigation, rig.requests, rig.pages)

    /**
     * homeRoute is the graph's start destination, so its entry is always present; a null result
     * means nothing was written to it.
     */
    private fun homeResult(): Any? = rig.controller.getBackStackEntry("homeRoute").savedStateHandle["LorneNorScheduledRideResult"]

    private fun scheduledRideIds() = runBlocking { rig.taxiApi.getScheduledRides() }.scheduledRides.map { it.rideId }

    @Test
    fun cancelsAScheduledRideAndHandsTheResultBack() {
        // The rides are 5 and 26 hours ahead; with two rides booked, cancelling one leaves exactly
        // one.
        val first = schedule(5 * 60)
        val second = schedule(26 * 60)

        screen(first).onPositiveButtonClick()

        val close = rig.nextCommand() as PopBackStackUpToCommand
        assertEquals("cancelTaxiBookingRoute/{argumentPlaceholder}", close.route)
        assertTrue(close.inclusive)
        assertEquals(RideCanceledResult(first), close.result!!.result)
        // Home receives a count of the remaining rides: two booked, one cancelled, one left, hence
        // "1 scheduled ride".
        assertEquals(LorneNorScheduledRideResult("You have 1 scheduled ride"), homeResult())
        assertEquals(listOf(second), scheduledRideIds())
    }

    @Test
    fun cancellingTheLastScheduledRideLeadsBackToTheList() {
        val only = schedule(3 * 60)

        screen(only).onPositiveButtonClick()

        val close = rig.nextCommand() as PopBackStackUpToCommand
        // With no rides left, the pop goes up to the list route rather than only closing the
        // dialog, and it carries no result.
        assertEquals("taxiScheduledRidesRoute", close.route)
        assertNull(close.result)
        // Home still receives a result, but with null text, since no rides remain.
        assertEquals(LorneNorScheduledRideResult(null), homeResult())
        assertEquals(emptyList<Int>(), scheduledRideIds())
    }

    @Test
    fun aCancellationCloseToTheRideIsRefusedAndTheRiderToldWhy() {
        val ride = schedule(3 * 60)
        // Moves the clock forward (3*60-20)*60 = 9600 seconds, which leaves the ride 20 minutes
        // away and inside the 30-minute limit the server's message names.
        rig.pass((3 * 60 - 20) * 60L)
        val screen = screen(ride)

        screen.onPositiveButtonClick()

        val dialog = rig.nextCommand() as NavigateToCommand
        assertTrue(dialog.route.startsWith("apiErrorRoute/"))
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("can be cancelled until 30 minutes before"))
        assertEquals(listOf(ride), scheduledRideIds())
        // A refused cancel writes nothing to the home entry.
        assertNull(homeResult())
        assertEquals(false, screen.cancelInProgress.value)
    }
}
