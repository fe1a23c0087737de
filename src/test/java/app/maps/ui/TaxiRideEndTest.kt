package app.maps.ui

import androidx.lifecycle.viewModelScope
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.multiplex.AnalyticsTracker
import app.navigation3.NavigateToCommand
import app.taxi.TaxiTestRig
import io.sentry.R0_2
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.ErrorReporter
import taximap.TaxiMapState
import tormevan.rider.data.taxi.Place

/** A taxi ride followed by the home until it ends: then the rating of the ride opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiRideEndTest {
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

    @After
    fun tearDown() {
        scope.cancel()
        rig.close()
    }

    @Test
    fun anEndedTaxiRideOpensItsRating() {
        // the home sheet follows the rider's ride (booked before the home asks: an answer of "no ride" still on its
        // way would be stored over the newer one)
        val rideId = rig.requestRide("Central Station", "Airport")
        viewModel.viewModelScope.launch { viewModel.uiState.collect {} }
        viewModel.pageFetcher.value.refresh()
        rig.waitFor { viewModel.uiState.value is TaxiMapState.SearchingDriver && viewModel.currentPage == rideId }

        // the driver comes and drives the whole route (an hour: well within the day the rider's session lasts)
        rig.pass(11)
        viewModel.pageFetcher.value.refresh()
        rig.waitFor { viewModel.uiState.value is TaxiMapState.RideInProgress }
        // a route the rider looked up on the way, which the end of the ride clears
        taxi.placesState.value = listOf(Place("Airport", 24.0, 56.9, "airport"))
        rig.pass(3600)
        viewModel.pageFetcher.value.refresh()
        val rating = generateSequence { rig.nextCommand() }.filterIsInstance<NavigateToCommand>()
            .first { it.route.startsWith("welnoTiaRoute") }
        val args = URLDecoder.decode(rating.route, "utf-8")
        assertTrue(args, args.contains("\"rideId\":$rideId") && args.contains("\"TAXI\""))
        // the sheet is back at the start
        rig.waitFor { viewModel.uiState.value is TaxiMapState.DestinationEntry }
        assertEquals(null, taxi.places.value)
    }
}
