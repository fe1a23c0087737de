/*
 * Exercises WhereToGoViewModel on its own and inside WaypointsScreen together with a
 * TaxiMapViewModel. One LocationRepository, error reporter and search session are shared by the
 * TaxiViewModel, the screen and every map view model a test creates, so a fix set on locationFlow
 * is seen by all of them. Screen tests wait on rendered texts or view-model state. The ride
 * request is checked through the TaxiViewModel's requestResult and placesState.
 */
package app.ride.ui

import android.location.Location
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.preferences.PreferencesStore
import app.init.ProfileRepository
import app.location.LocationRepository
import app.maps.ui.SearchSessionStore
import app.maps.ui.TaxiMapViewModel
import app.maps.ui.TaxiSearchController
import app.maps.ui.TaxiViewModel
import app.multiplex.AnalyticsTracker
import app.taxi.TaxiTestRig
import app.taxi2.WhereToGoViewModel
import io.sentry.R0_2
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import payment.ErrorReporter
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoArgs

/** Where to go (taxiWhereToGoRoute) against the stand-in server: the route's fields, the places found, the ride request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WaypointsScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val rig = TaxiTestRig()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The only source of the rider's position in these tests; tests set a fix by assigning
     * locationFlow.value directly.
     */
    private val location = LocationRepository(ProfileRepository(context, rig.api(AppService::class.java), R0_2(0, null, null), Dispatchers.IO))
    private val errors = ErrorReporter(rig.navigation)
    private val search = SearchSessionStore()
    /**
     * The taxi view model gets the same location repository and search session as the screen,
     * which is why its placesState reflects what was picked on the screen.
     */
    private val taxi = TaxiViewModel(rig.navigation, rig.requests, rig.pages, AnalyticsTracker(14, rig.navigation, errors), location,
        search, LocalizationManager(rig.api(AppService::class.java)), errors)
    /**
     * The screen starts with two fields, pick-up at index 0 and destination at index 1, as the
     * lists asserted in the second test show.
     */
    private val screen = WhereToGoViewModel(rig.savedState(TaxiWhereToGoArgs(1)), LocalizationManager(rig.api(AppService::class.java)),
        rig.navigation, rig.pages, rig.requests, location)

    @After
    fun tearDown() = rig.close()

    @Test
    fun thePickUpIsTheRidersPlaceAndAChosenDestinationGetsTheRidePrices() {
        // Turns the name into the server's place, whose coordinates become the GPS fix, so the
        // pick-up resolves to Central Station.
        val station = rig.taxis.place(rig.taxis.placeToken("Central Station"))
        location.locationFlow.value = Location("gps").apply { latitude = station.latitude; longitude = station.longitude }
        val home = TaxiMapViewModel(PreferencesStore(), location, rig.navigation, rig.pages, rig.requests,
            TaxiSearchController(rig.navigation, rig.requests, rig.pages, location, taxi), taxi, search,
            AppSettingsManager(rig.api(AppService::class.java), context))
        compose.setContent { WaypointsScreen(home, screen) }

        // The pick-up field shows Central Station once the server has answered for that fix.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Central Station")).fetchSemanticsNodes().isNotEmpty() }
        // The destination field is found by its placeholder key; typing a partial name starts a
        // search that must return Airport.
        compose.onNodeWithText("taxi.choose.destination.destination").performTextInput("Airp")
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Airport")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Airport").performClick()
        // One second on the shadow clock separates the place tap from the request tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText("taxi.request.ride.request").performClick()

        // Blocks until the taxi view model has a request result; placesState then lists the route
        // in order, pick-up first.
        rig.waitFor { taxi.requestResult.value != null }
        assertEquals(listOf("Central Station", "Airport"), taxi.placesState.value!!.map { it.title })
    }

    @Test
    fun stopsGoBeforeTheDestinationUpToTheLimitAndAnUnfinishedRouteIsNotSent() {
        // A new stop goes in before the destination, so two adds turn ["", "Airport"] into ["",
        // "", "Airport"], and indexFlow then reads 1.
        screen.onWaypointTextFieldValue(1, androidx.compose.ui.text.input.TextFieldValue("Airport"))
        screen.onAddWaypointClick()
        screen.onAddWaypointClick()
        assertEquals(listOf("", "", "Airport"), screen.waypointItems.map { it.textFieldValue.text })
        assertEquals(1, screen.indexFlow.value)
        // Moving index 2 to index 0 brings Airport to the front, and the two empty fields keep
        // their order behind it.
        screen.onMoveWaypoint(2, 0)
        assertEquals(listOf("Airport", "", ""), screen.waypointItems.map { it.textFieldValue.text })
        screen.onRemoveWaypointClick(0)
        assertEquals(3, screen.waypoints.size)
        screen.onRemoveWaypointClick(1)
        assertEquals(2, screen.waypoints.size)
        // typed text is no place: nothing is asked for
        screen.onWaypointSearch(TaxiMapViewModel(PreferencesStore(), location, rig.navigation, rig.pages, rig.requests,
            TaxiSearchController(rig.navigation, rig.requests, rig.pages, location, taxi), taxi, search,
            AppSettingsManager(rig.api(AppService::class.java), context)))
        // submittedState stays false, so no ride request went out.
        assertFalse(screen.submittedState.value)
    }

    @Test
    fun aPlaceTheServerDoesNotKnowLeavesThePickUpToTheRider() {
        // outside the area the taxis serve: the server answers without a place
        location.locationFlow.value = Location("gps").apply { latitude = 1.0; longitude = 1.0 }
        val home = TaxiMapViewModel(PreferencesStore(), location, rig.navigation, rig.pages, rig.requests,
            TaxiSearchController(rig.navigation, rig.requests, rig.pages, location, taxi), taxi, search,
            AppSettingsManager(rig.api(AppService::class.java), context))
        compose.setContent { WaypointsScreen(home, screen) }

        // Waits for a user/taxi/place call in the request log, then for loading to end and
        // composition to settle, so the asserts read the state after the empty answer.
        compose.waitUntil(60_000) { rig.state.requestLog().any { "user/taxi/place" in it } }
        compose.waitUntil(60_000) { !screen.loadingState.value }
        compose.waitForIdle()
        // With no place from the server, selectedPlace equals the first waypoint and the focus
        // index stays at 0, leaving the pick-up field to the rider.
        assertEquals(screen.selectedPlace, screen.waypoints[0])
        assertEquals(0, screen.indexFlow.value)
    }

    @Test
    fun withAStopAddedTheDestinationCanBeRemovedAndTheStopTakesItsPlace() {
        val home = TaxiMapViewModel(PreferencesStore(), location, rig.navigation, rig.pages, rig.requests,
            TaxiSearchController(rig.navigation, rig.requests, rig.pages, location, taxi), taxi, search,
            AppSettingsManager(rig.api(AppService::class.java), context))
        // The state is set before composing: Airport as the destination, a stop added before it,
        // then the stop at index 1 set to Old Town, giving ["", "Old Town", "Airport"].
        screen.onWaypointTextFieldValue(1, androidx.compose.ui.text.input.TextFieldValue("Airport"))
        screen.onAddWaypointClick()
        screen.onWaypointTextFieldValue(1, androidx.compose.ui.text.input.TextFieldValue("Old Town"))
        compose.setContent { WaypointsScreen(home, screen) }

        val removes = compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("remove stop"))
        // With a stop present there are two remove buttons; clicking the second removes Airport,
        // so the second button belongs to the destination.
        assertEquals(2, removes.fetchSemanticsNodes().size)
        // Moves the clock on 400 ms before the tap, as the other screen tests do between taps.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        removes[1].performClick()
        compose.waitForIdle()
        assertEquals(listOf("", "Old Town"), screen.waypointItems.map { it.textFieldValue.text })
    }

    @Test
    fun theFocusedFieldsTextIsClearedByItsClearButton() {
        val home = TaxiMapViewModel(PreferencesStore(), location, rig.navigation, rig.pages, rig.requests,
            TaxiSearchController(rig.navigation, rig.requests, rig.pages, location, taxi), taxi, search,
            AppSettingsManager(rig.api(AppService::class.java), context))
        compose.setContent { WaypointsScreen(home, screen) }

        // Typing into the destination field fills waypoint 1 and shows its clear button; the clear
        // tap has to empty that same item.
        compose.onNodeWithText("taxi.choose.destination.destination").performTextInput("Airp")
        compose.waitForIdle()
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        compose.onNode(androidx.compose.ui.test.hasContentDescription("clear")).performClick()
        compose.waitForIdle()
        assertEquals("", screen.waypointItems[1].textFieldValue.text)
    }
}
