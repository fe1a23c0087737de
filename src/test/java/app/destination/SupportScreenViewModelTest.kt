/*
 * Builds the support screen's view model over a SignedInRider whose SupportArea is seeded with
 * demo data. It then checks the area list and the call entry, and that choosing another area
 * reloads the entries and stores the choice for the taxi flow. The items and areas flows are each
 * collected on the main dispatcher, and awaitUntil polls their values, so the assertions follow
 * the flows' own timing rather than the collector jobs.
 */
package app.destination

import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.ProfileRepository
import app.location.LocationRepository
import app.preferences.AppPreferencesData
import app.support2.SupportApi
import io.sentry.R0_2
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SupportArea
import subscription.SignedInRider
import subscription.awaitUntil
import support.SupportClient
import tormevan.rider.data.support.CallSupportScreenItem

/** The support screen's view model (supportRoute): its entries, and choosing another area there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportScreenViewModelTest {
    private lateinit var rider: SignedInRider

    @Before
    fun setUp() {
        rider = SignedInRider(listOf(SupportArea()))
        SupportArea.seedDemo(rider.state, rider.fleet)
    }

    @After
    fun tearDown() = rider.close()

    /**
     * The navigation argument is URL-encoded JSON {"controlFlow": flow} under the key
     * argumentPlaceholder; with TAXI, the test expects the chosen area in supportAreaIdForTaxi.
     */
    private fun viewModel(flow: String) = RideUiStateFlow(
        SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode("{\"controlFlow\":\"$flow\"}", "utf-8"))),
        SupportClient(rider.api(SupportApi::class.java), rider.session, Dispatchers.IO),
        rider.users,
        LocationRepository(ProfileRepository(rider.context, rider.api(AppService::class.java), R0_2(1, rider.users, rider.navigation), Dispatchers.IO)),
        rider.preferences,
    )

    @Test
    fun showsTheFleetsEntriesAndAnotherAreaIsKeptForTheFlowAndReloads() {
        val viewModel = viewModel("TAXI")
        // Each flow gets a collector before the test reads its value; neither collector is
        // cancelled within the test.
        rider.scope.launch(Dispatchers.Main) { viewModel.items.collect {} }
        rider.scope.launch(Dispatchers.Main) { viewModel.areas.collect {} }
        awaitUntil("the entries") { viewModel.items.value != null }
        val first = viewModel.items.value!!
        // The demo data gives two areas in this order, and the last entry is the call item
        // carrying the selected area's phone.
        assertEquals(listOf("City center", "Airport"), first.areas.map { it.title })
        awaitUntil("the selected area") { viewModel.areas.value != null }
        assertEquals(first.selectedAreaId, viewModel.areas.value)
        assertEquals("+37100000001", (first.items.last() as CallSupportScreenItem).data.phone)

        // the area sheet's choice
        val airport = first.areas[1].id
        // sendFeedback is given the airport's id; the test then waits for both the reloaded items
        // and the areas flow to report that id.
        rider.scope.launch(Dispatchers.Main) { viewModel.sendFeedback(airport) }
        awaitUntil("the entries of the other area") { viewModel.items.value?.selectedAreaId == airport }
        awaitUntil("the other area selected") { viewModel.areas.value == airport }
        assertEquals("+37100000002", (viewModel.items.value!!.items.last() as CallSupportScreenItem).data.phone)
        // The stored preferences are read once from the dispatcher flow, to check that only the
        // taxi field was written and the sharing one stayed null.
        val stored = runBlocking { rider.preferences.dispatcher.first() as AppPreferencesData }
        assertEquals(airport, stored.supportAreaIdForTaxi)
        assertEquals(null, stored.supportAreaIdForSharing)
    }
}
