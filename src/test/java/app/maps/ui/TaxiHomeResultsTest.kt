package app.maps.ui

import androidx.lifecycle.viewModelScope
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.multiplex.AnalyticsTracker
import app.taxi.TaxiTestRig
import io.sentry.R0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.ErrorReporter
import taximap.TaxiMapState

/** The taxi home's result listeners (StartHomeResultsCollector): what the dialogs above it hand back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaxiHomeResultsTest {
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
    fun aCanceledRideAndANewScheduleNoticeReachTheHome() {
        // booked before the home asks: an answer of "no ride" still on its way would be stored over the newer one
        val rideId = rig.requestRide("Central Station", "Airport")
        @Suppress("UNCHECKED_CAST")
        viewModel.viewModelScope.launch(block = StartHomeResultsCollector(viewModel, null) as suspend CoroutineScope.() -> Unit)
        viewModel.viewModelScope.launch { viewModel.uiState.collect {} }
        viewModel.pageFetcher.value.refresh()
        rig.waitFor { viewModel.uiState.value is TaxiMapState.SearchingDriver && viewModel.currentPage == rideId }

        // the cancel dialog cancels the ride on the server and hands the result back to the home:
        // the home stops following that ride and asks the server for the rider's ride again
        runBlocking { rig.taxiApi.cancelRide(rideId) }
        rig.navigation.setResult("TaxiRideCanceledResult", "homeRoute", lornenor.CancelEvent.instance)
        rig.waitFor { viewModel.currentPage == null }
        assertEquals(null, rig.navigation.savedState("homeRoute").get<Any>("TaxiRideCanceledResult"))

        // the scheduled rides list hands back its notice
        rig.navigation.setResult("TaxiScheduledRidesResult", "homeRoute", Ii.TaxiScheduledRidesResult("Next ride at 08:30"))
        rig.waitFor { viewModel.scheduledRideInfo.value == "Next ride at 08:30" }
        // a scheduled ride cancelled in its own dialog hands back the new notice too
        rig.navigation.setResult("LorneNorScheduledRideResult", "homeRoute", app.taxi.LorneNorScheduledRideResult(null))
        rig.waitFor { viewModel.scheduledRideInfo.value == null }
    }
}
