/*
 * Renders RideHistoryScreens2.RideHistoryScreen under a Compose test rule over a TaxiTestRig. Its
 * view model is built from RideHistoryListArgs, with an AppSettingsManager on a test-owned scope
 * and a LocalizationManager loaded for EN. The first test ends two taxi rides and reads the same
 * page through RideHistoryApi to learn the expected row texts. It then taps a row and decodes the
 * navigation command's JSON. The second test shows the empty sharing list and checks that the
 * placeholder's button pops the list's route.
 */
package app.history

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.ride.ui.RideHistoryScreens2
import app.rides.history.RideHistoryApi
import app.taxi.TaxiTestRig
import dao.AppDao
import java.net.URLDecoder
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import stubs.server.AppStartArea
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsArgs
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs

/**
 * The ride history list screen (rideHistoryListRoute) on its view model against the stand-in
 * server: the rider's ended rides are listed (what, when, the price) and a tap opens that ride's details; with no rides
 * the screen says so and its button leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideHistoryListScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private lateinit var rig: TaxiTestRig
    /**
     * A supervisor scope on Default for the settings manager; tearDown cancels it before closing
     * the rig.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun setUp() {
        rig = TaxiTestRig()
    }

    @After
    fun tearDown() {
        scope.cancel()
        rig.close()
    }

    private fun showList(flow: String) {
        val settings = AppSettingsManager(rig.api(AppService::class.java), ApplicationProvider.getApplicationContext())
        settings.scope = scope
        val texts = LocalizationManager(rig.api(AppService::class.java))
        texts.localStore = rig.preferences
        // The texts use the rig's preferences as their store and an AppDao whose writes do
        // nothing, so refreshing depends only on the server.
        texts.cache = object : AppDao {
            override suspend fun insert(localization: List<Pair<String, String>>) {}
            override suspend fun syncData(localization: List<Pair<String, String>>) {}
        }
        // The texts are loaded before composing, so strings put on the server earlier in a test
        // reach the screen.
        runBlocking { texts.refreshLocalization("EN", null) }
        val viewModel = RideHistoryListViewModel(
            rig.savedState(RideHistoryListArgs(flow)), rig.downloader, texts, rig.navigation, settings,
        )
        compose.setContent { RideHistoryScreens2.RideHistoryScreen(viewModel) }
    }

    /** A tap, later than the app's double-tap guard after start (buttons drop taps within 300 ms). */
    private fun click(text: String) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText(text).performClick()
    }

    private fun endedTaxiRide(from: String, to: String): Int {
        val id = rig.requestRide(from, to)
        // The rig's clock is advanced by 3600 so the requested ride ends before the id is
        // returned.
        rig.pass(3600)
        return id
    }

    @Test
    fun listsTheEndedRidesAndATapOpensTheDetailsOfThatRide() {
        endedTaxiRide("Central Station", "Airport")
        endedTaxiRide("Old Town Hall Square", "Central Market")
        // The expected texts come from the first page of the same API, newest first, so no date or
        // price is written into the test; destructuring needs at least two rides there.
        val (newest, older) = runBlocking { rig.api(RideHistoryApi::class.java).fetchHistoryPage(0, "TAXI").rideHistory }
        showList("TAXI")
        // waitForIdle inside the poll lets composition catch up between checks.
        rig.waitFor { compose.waitForIdle(); compose.onAllNodesWithText(older.info).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(newest.info).assertExists()
        // each row shows the ride, its date, its price and the price's note
        for (text in listOf(older.date, older.price, older.priceInfo!!)) {
            assertTrue(text, compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty())
        }

        click(older.info)
        val open = rig.nextCommand() as NavigateToCommand
        // The route is the prefix followed by URL-encoded JSON, which is decoded and compared as
        // RideHistoryDetailsArgs.
        val json = URLDecoder.decode(open.route.removePrefix("rideHistoryDetailsRoute/"), "utf-8")
        assertEquals(RideHistoryDetailsArgs(older.id, "TAXI"), rig.moshi.adapter(RideHistoryDetailsArgs::class.java).fromJson(json))
    }

    @Test
    fun anEmptyHistorySaysSoAndItsButtonLeavesTheList() {
        endedTaxiRide("Central Station", "Airport") // a taxi ride: the sharing history stays empty
        // Both texts are put on the server before showList, which is where the texts are fetched.
        AppStartArea.texts(rig.state).put("EN", "English", "history.placeholder.title", "No rides yet")
        AppStartArea.texts(rig.state).put("EN", "English", "history.placeholder.button", "Back to the map")
        showList("SHARING")
        // shown once the first page has come back empty, not while it loads
        rig.waitFor { compose.waitForIdle(); compose.onAllNodesWithText("No rides yet").fetchSemanticsNodes().isNotEmpty() }
        click("Back to the map")
        val leave = rig.nextCommand() as PopBackStackUpToCommand
        // The pop target is the list's route pattern with its placeholder, not a filled-in route.
        assertEquals("rideHistoryListRoute/{argumentPlaceholder}", leave.route)
    }
}
