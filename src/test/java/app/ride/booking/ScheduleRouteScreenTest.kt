package app.ride.booking

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.maps.ui.ScheduleSelection
import app.maps.ui.TaxiMapViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.StubServer
import stubs.server.TaxiArea
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.rider.data.taxi.Place

/**
 * The taxi calendar route of the running app (the graph's taxiCalendarRoute, ScheduleRouteScreen on the home's
 * taxi map): the home's schedule button opens it, and choosing a time asks for the classes and closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class ScheduleRouteScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theScheduleButtonOpensTheCalendarRouteAndChoosingClosesIt() {
        AppStartArea.settings(server.state()).values["flow"] = listOf(Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"))
        AppRun.signIn(server, ApplicationProvider.getApplicationContext(), PHONE)
        val activity = AppRun.open(AppRun.launcherIntent())
        AppRun.waitFor("the taxi home") { shows("taxi.map.choose.destination") }
        val nav = AppRun.navigation(activity.get())
        val taxiHome = ViewModelProvider(nav.getBackStackEntry("homeRoute"))[TaxiMapViewModel::class.java]
        val taxis = TaxiArea.taxis(server.state())
        val places = listOf("Central Station", "Airport").map { title ->
            val token = taxis.placeToken(title)
            val place = taxis.place(token)
            Place(title, place.longitude, place.latitude, token)
        }
        val taxi = taxiHome.taxiViewModel
        AppRun.waitFor("the taxi classes") {
            // the home may still drop a request while it settles: ask again until the classes are in
            if (taxi.requestResult.value == null && taxi.requestJob?.isActive != true) {
                taxi.getTaxiClasses(taxiHome.viewModelScope, places)
            }
            shows("Comfort")
        }

        compose.onNodeWithTag("ScheduleRide").performClick()
        AppRun.waitFor("the calendar sheet") {
            nav.currentDestination?.route == CALENDAR_ROUTE && shows("taxi.scheduled.ride.choose.time")
        }

        // the next day and one of its times (today's first times may already be too close for the server)
        val day = taxi.requestResult.value!!.scheduledData!!.dates[1]
        compose.onNodeWithText(day.title).performClick()
        AppRun.waitFor("the day's times") { day.times!!.any { shows(it.title) } }
        val time = day.times!!.first { shows(it.title) }
        compose.onNodeWithText(time.title).performClick()
        compose.onNodeWithText("taxi.scheduled.ride.choose.button").performClick()

        // the classes are asked for at that time, and the route closes
        AppRun.waitFor("the calendar closed") { nav.currentBackStack.value.none { it.destination.route == CALENDAR_ROUTE } }
        assertEquals(ScheduleSelection(day, time), taxi.draft.value)
        // the server's classes for a set time have no waiting time (the classes for now had one)
        org.junit.Assert.assertTrue(taxi.requestResult.value!!.classes.all { it.waitingTime.isEmpty() })
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        AppStartArea.settings(server.state()).values.remove("flow")
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        private const val PHONE = "+37060000031"
        private const val CALENDAR_ROUTE = "taxiCalendarRoute/{argumentPlaceholder}"
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
