/*
 * Tests WhereToGoViewModel against the taxi rig: searching for taxi places, clearing a field whose
 * text was never matched to a place, and confirming a route through TaxiViewModel, which holds the
 * offered classes and the chosen places. search types a query and waits until results arrive. One
 * test also drives TaxiMapViewModel's choose-on-map flow and checks that the picked place returns
 * to the where-to-go screen's destination field. A route with an unresolved destination is refused
 * by the server; the screen stops submitting and an error dialog is sent.
 */
package app.taxi2

import app.init.AppService
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import androidx.lifecycle.viewModelScope
import app.init.AppSettingsManager
import app.maps.ui.SearchSessionStore
import app.maps.ui.TaxiMapViewModel
import app.maps.ui.TaxiSearchController
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import taximap.TaxiMapState
import app.maps.ui.TaxiViewModel
import app.multiplex.AnalyticsTracker
import app.navigation3.NavigateToCommand
import app.taxi.TaxiTestRig
import io.sentry.R0_2
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.ErrorReporter
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoArgs
import tormevan.rider.data.taxi.Place

/**
 * Where to go against the stand-in server: typing searches the taxi places, a short query clears the
 * list; confirming the waypoints asks for the taxi classes and their prices, and the server's
 * refusal of an unfinished route releases the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WhereToGoTest {
    /**
     * The fields are built at construction; JUnit creates a new instance for each test, so each
     * test gets its own rig and server, which tearDown closes.
     */
    private val rig = TaxiTestRig()
    private val context = RuntimeEnvironment.getApplication()
    private val location = LocationRepository(ProfileRepository(context, rig.api(AppService::class.java), R0_2(0, null, null), Dispatchers.IO))
    private val errors = ErrorReporter(rig.navigation)
    /**
     * The where-to-go screen hands confirmed routes to this shared TaxiViewModel, whose
     * requestResult, placesState and loadingState the tests read.
     */
    private val taxi = TaxiViewModel(rig.navigation, rig.requests, rig.pages, AnalyticsTracker(14, rig.navigation, errors), location,
        SearchSessionStore(), LocalizationManager(rig.api(AppService::class.java)), errors)
    private val screen = WhereToGoViewModel(rig.savedState(TaxiWhereToGoArgs(2)), LocalizationManager(rig.api(AppService::class.java)),
        rig.navigation, rig.pages, rig.requests, location)

    @After
    fun tearDown() = rig.close()

    @Test
    fun aPlaceChosenOnTheHomeMapComesBackIntoItsField() {
        val home = TaxiMapViewModel(rig.preferences, location, rig.navigation, rig.pages, rig.requests,
            TaxiSearchController(rig.navigation, rig.requests, rig.pages, location, taxi), taxi, SearchSessionStore(),
            AppSettingsManager(rig.api(AppService::class.java), context))
        // Collects uiState and observes the rig's lifecycle in the home model's own scope, so its
        // map state keeps updating while the test drives it.
        home.viewModelScope.launch { home.uiState.collect {} }
        home.viewModelScope.launch { home.observeLifecycle(rig.lifecycle) }
        // Choosing Central Station fills the first field; the map choice then fills the second, as
        // the final assertion shows.
        screen.selectSuggestion(search("Central Station").single())
        // the destination is chosen on the map: the camera stops over the airport, the rider confirms
        screen.onChooseOnMapClick(home)
        rig.waitFor { home.uiState.value is TaxiMapState.ChoosingPlace }
        val airport = search("Airp").single()
        // Reverse-geocodes at the airport's own coordinates, so the server names the selected
        // place Airport.
        home.choosePlaceOnMapReverseGeocode(LatLng(airport.latitude, airport.longitude))
        rig.waitFor { (home.uiState.value as? TaxiMapState.ChoosingPlace)?.selectedPlace?.title == "Airport" }
        home.onConfirmChooseOnMap()
        rig.waitFor { screen.waypoints[1].token == airport.token }
        assertEquals(listOf("Central Station", "Airport"), screen.waypointItems.map { it.textFieldValue.text })
    }

    private fun search(query: String): List<Place> {
        screen.onQueryChanged(query)
        rig.waitFor { !screen.loadingState.value && screen.resultsState.value.isNotEmpty() }
        return screen.resultsState.value
    }

    @Test
    fun typedPlacesAreFoundAndTheChosenRouteGetsItsPrices() {
        assertEquals(listOf("", ""), screen.waypoints.map { it.token })
        // The trailing space is part of the query; two places match it, and they are sorted
        // because the order of results is not asserted.
        assertEquals(listOf("Central Market", "Central Station"), search("Central ").map { it.title }.sorted())
        // under three characters nothing is searched and the list empties
        screen.onQueryChanged("Ce")
        assertTrue(screen.resultsState.value.isEmpty())
        val station = search("Central Station").single()
        val airport = search("Airp").single()
        assertEquals("Airport", airport.title)

        screen.waypoints = listOf(station, airport)
        // submittedState turns true at once and falls back to false when the classes arrive, which
        // the wait below relies on.
        screen.confirmSelection(taxi)
        assertTrue(screen.submittedState.value)
        rig.waitFor { !screen.submittedState.value }
        val offer = taxi.requestResult.value!!
        assertTrue(offer.classes.isNotEmpty())
        // No class has "-" as its price, so each one received a price from the server.
        assertTrue(offer.classes.all { it.price != "-" })
        assertEquals(listOf(station, airport), taxi.placesState.value)
        assertFalse(taxi.loadingState.value)
    }

    @Test
    fun aFieldLeftWithTypedTextButNoPlaceChosenIsCleared() {
        screen.onWaypointFocused(1)
        screen.onWaypointTextFieldValue(1, TextFieldValue("Airp"))
        // the rider goes to the pick-up field without choosing a place for the destination
        screen.onWaypointFocused(0)
        // Leaving the destination field without choosing a place clears its typed text and leaves
        // its token empty.
        assertEquals(listOf("", ""), screen.waypointItems.map { it.textFieldValue.text })
        assertEquals(listOf("", ""), screen.waypoints.map { it.token })
    }

    @Test
    fun aRouteWithoutDestinationIsRefusedAndReleasesTheScreen() {
        search("Central Station")
        // The destination is screen.selectedPlace, which no search has set here; the server
        // refuses it with an Unknown place message.
        screen.waypoints = listOf(screen.resultsState.value.single(), screen.selectedPlace)
        screen.confirmSelection(taxi)
        rig.waitFor { !screen.submittedState.value }
        // After a refusal no offer is stored, and loading ends all the same.
        assertNull(taxi.requestResult.value)
        assertFalse(taxi.loadingState.value)
        // the rider is told why, in the error dialog
        val told = rig.nextCommand() as NavigateToCommand
        assertTrue(URLDecoder.decode(told.route, "utf-8").contains("Unknown place"))
    }
}
