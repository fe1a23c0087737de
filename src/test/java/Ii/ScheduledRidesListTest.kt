package Ii

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import app.navigation3.CompositionLocals
import app.functional.StringProvider
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.init.AppService
import app.ui2.EmptyState
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.taxi.RideCanceledResult
import app.taxi.TaxiTestRig
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.rider.data.taxi.ScheduledRide

/**
 * The scheduled taxi rides sheet (taxiScheduledRidesRoute) against the stand-in server: it shows the rider's rides, a tap
 * opens the cancel dialog of that ride, a cancelled ride leaves the list; with no rides it closes
 * and tells home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScheduledRidesListTest {
    @get:Rule
    val compose = createComposeRule()

    private val rig = TaxiTestRig()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val list = CancelTaxiBookingViewModel(LocalizationManager(rig.api(AppService::class.java)), rig.navigation, rig.pages)

    @After
    fun tearDown() {
        scope.cancel()
        rig.close()
    }

    private fun schedule(hours: Long, comment: String = ""): Int {
        val at = LocalDateTime.ofInstant(Instant.ofEpochMilli(rig.now), ZoneId.of("Europe/Riga")).plusHours(hours)
        return rig.requestRide("Central Station", "Airport", at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
            at.format(DateTimeFormatter.ofPattern("HH:mm")), comment)
    }

    private fun shown(): List<Int>? {
        @Suppress("UNCHECKED_CAST")
        return (list.ridesFlow.value as List<ScheduledRide>?)?.map { it.rideId }
    }

    @Test
    fun showsTheRidesOpensTheCancelDialogAndDropsACancelledRide() {
        val first = schedule(5)
        val second = schedule(26, "Two suitcases")
        // the sheet shows as the taxiScheduledRidesRoute destination
        rig.controller.navigate("taxiScheduledRidesRoute")
        val strings = StringProvider(mapOf("taxi.scheduled.ride.title" to "Scheduled rides", "comment" to "Comment"))
        compose.setContent { CompositionLocalProvider(CompositionLocals.LocalStringProvider provides strings) { EmptyState(null, list) } }
        rig.waitFor { compose.waitForIdle(); compose.onAllNodesWithText("Central Station → Airport").fetchSemanticsNodes().size == 2 }
        assertEquals(listOf(first, second), shown())
        // the sheet's title is the server's text for the scheduled rides
        compose.onAllNodesWithText("Scheduled rides").assertCountEquals(1)
        // a ride's comment shows under its label; a ride without one shows neither
        compose.onAllNodesWithText("Two suitcases").assertCountEquals(1)
        compose.onAllNodesWithText("Comment").assertCountEquals(1)

        compose.onAllNodesWithText("Central Station → Airport")[0].performClick()
        val open = rig.nextCommand() as NavigateToCommand
        assertEquals("cancelTaxiBookingRoute/{\"rideId\":$first}", URLDecoder.decode(open.route, "utf-8"))

        // the cancel dialog hands its result to the list, as its pop does; the sheet listens for it
        rig.navigation.setResult("LorneNorScheduledRideResult", "taxiScheduledRidesRoute", RideCanceledResult(first))
        rig.waitFor { shown() == listOf(second) }
    }

    @Test
    fun withNoScheduledRidesTheListClosesAndTellsHome() {
        scope.launch { list.ridesFlow.collect {} }
        val close = rig.nextCommand() as PopBackStackUpToCommand
        assertEquals("taxiScheduledRidesRoute", close.route)
        assertEquals("homeRoute", close.result!!.route)
        assertEquals(TaxiScheduledRidesResult(null), close.result!!.result)
    }
}
