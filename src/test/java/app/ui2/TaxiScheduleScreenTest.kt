package app.ui2

import android.Manifest
import android.app.Activity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.currentBackStackEntryAsState
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.map.NavGraphRegistrar
import app.maps.ui.MapViewModel
import app.maps.ui.OpenCalendarState
import app.maps.ui.ScheduleSelection
import app.maps.ui.SearchSessionStore
import app.maps.ui.TaxiMapViewModel
import app.maps.ui.TaxiSearchController
import app.maps.ui.TaxiViewModel
import app.multiplex.AnalyticsTracker
import app.ride.booking.TaxiCalendarViewModel
import app.ride.ui.RideScreen
import app.taxi.TaxiTestRig
import io.sentry.R0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import payment.ErrorReporter
import permission.NavigationController
import taximap.BooleanSink
import tormevan.rider.data.taxi.Place

/**
 * Scheduling a taxi (taxiCalendarRoute) from the taxi home sheet, on the taxi view models against
 * the stand-in server: the calendar sheet's date and time ask the server for the classes at that
 * time, and the ride is booked for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiScheduleScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val rig = TaxiTestRig()
    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val location = LocationRepository(ProfileRepository(context, rig.api(AppService::class.java), R0_2(0, null, null), Dispatchers.IO))
    private val errors = ErrorReporter(rig.navigation)
    private val search = SearchSessionStore()
    private val taxi = TaxiViewModel(rig.navigation, rig.requests, rig.pages, AnalyticsTracker(14, rig.navigation, errors), location,
        search, LocalizationManager(rig.api(AppService::class.java)), errors)
    private val viewModel = TaxiMapViewModel(rig.preferences, location, rig.navigation, rig.pages, rig.requests,
        TaxiSearchController(rig.navigation, rig.requests, rig.pages, location, taxi), taxi, search,
        AppSettingsManager(rig.api(AppService::class.java), context).also { it.scope = scope })
    /** The home entry: it holds the ride comment (MapViewModel), as the app's DI graph makes it there. */
    private val home = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }.also { ViewModelProvider(it, viewModelFactory { initializer { MapViewModel(SavedStateHandle(), rig.navigation) } })[MapViewModel::class.java] }
    private val calendarRoute = "taxiCalendarRoute/{argumentPlaceholder}"

    @After
    fun tearDown() {
        scope.cancel()
        rig.close()
    }

    private fun place(title: String): Place {
        val place = rig.taxis.place(rig.taxis.placeToken(title))
        return Place(title, place.longitude, place.latitude, rig.taxis.placeToken(title))
    }

    private fun waitForText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The taxi home sheet (its events opened through the graph's kind 1) and, while it is open, the calendar sheet. */
    private fun showHome() {
        // The app's buttons take no click in the device's first 300 ms of uptime (their throttle starts at 0).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        showSheets()
    }

    private fun showSheets() = compose.setContent {
        val activity = LocalContext.current as Activity
        RideScreen({}, 0, null, BooleanSink {}, true, NavigationController(Manifest.permission.ACCESS_FINE_LOCATION, activity, activity),
            {}, viewModel, NavGraphRegistrar(rig.controller, 1), home)
        val entry by rig.controller.currentBackStackEntryAsState()
        val calendar = entry?.takeIf { it.destination.route == calendarRoute }
        if (calendar != null) {
            val calendarViewModel = remember(calendar) {
                TaxiCalendarViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to calendar.arguments!!.getString("argumentPlaceholder"))))
            }
            TaxiScheduleUiKt.TaxiScheduleScreen(viewModel, NavGraphRegistrar(rig.controller, 3), calendarViewModel, currentComposer, 0)
        }
    }

    /** Waits for [done], letting the main thread run what the view models posted to it meanwhile. */
    private fun waitUntil(done: () -> Boolean) = compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(); done() }

    private fun calendarIsOpen() = rig.controller.currentDestination?.route == calendarRoute

    @Test
    fun aTaxiIsBookedForTheDateAndTimePickedInTheCalendar() {
        showHome()
        taxi.getTaxiClasses(viewModel.viewModelScope, listOf(place("Central Station"), place("Airport")))
        waitForText("Comfort")

        // "now" until a time is picked; a tap opens the calendar
        compose.onNodeWithTag("ScheduleRide").assertExists().performClick()
        waitForText("taxi.scheduled.ride.choose.time")
        assertTrue(calendarIsOpen())

        // the next day and one of its times
        val day = taxi.requestResult.value!!.scheduledData!!.dates[1]
        compose.onNodeWithText(day.title).performClick()
        compose.waitUntil(60_000) { day.times!!.any { compose.onAllNodesWithText(it.title).fetchSemanticsNodes().isNotEmpty() } }
        val time = day.times!!.first { compose.onAllNodesWithText(it.title).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(time.title).performClick()
        compose.onNodeWithText("taxi.scheduled.ride.choose.button").performClick()

        // the classes are asked for at that time, and the calendar closes
        waitUntil { !calendarIsOpen() }
        assertEquals(ScheduleSelection(day, time), taxi.draft.value)
        waitForText("${day.title}, ${time.title}")

        // the ride is booked for that moment
        compose.onNodeWithTag("RequestRideButton").performClick()
        waitUntil { rig.taxis.rides(rig.account.id).isNotEmpty() }
        assertEquals("${day.value}T${time.value}", rig.taxis.rides(rig.account.id).single().scheduledFor.toString())
    }

    @Test
    fun nowDropsThePickedTimeAndWithoutClassesTheCalendarCloses() {
        showHome()
        // no classes asked for yet: nothing to schedule, the calendar closes at once
        compose.runOnIdle { NavGraphRegistrar(rig.controller, 1).invoke(OpenCalendarState(true)) }
        waitUntil { rig.controller.currentDestination?.route == "homeRoute" }

        val places = listOf(place("Central Station"), place("Airport"))
        taxi.getTaxiClasses(viewModel.viewModelScope, places)
        waitForText("Comfort")
        val day = taxi.requestResult.value!!.scheduledData!!.dates[1]
        val time = day.times!!.first()
        taxi.getTaxiClasses(viewModel.viewModelScope, places, ScheduleSelection(day, time))
        waitForText("${day.title}, ${time.title}")

        // "now" has no times: the ride is asked for as soon as possible again
        compose.onNodeWithTag("ScheduleRide").performClick()
        waitForText("taxi.scheduled.ride.now")
        compose.onNodeWithText("taxi.scheduled.ride.now").performClick()
        compose.waitUntil(60_000) { compose.onAllNodesWithText(time.title).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("taxi.scheduled.ride.choose.button").performClick()
        waitUntil { !calendarIsOpen() }
        assertEquals(ScheduleSelection(null, null), taxi.draft.value)
        assertTrue(taxi.expandedState.value)
        waitForText("taxi.scheduled.ride.now")
    }
}
