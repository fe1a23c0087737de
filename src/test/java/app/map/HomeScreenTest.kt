package app.map

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.RideArea
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication

/**
 * The signed-in home: the ride flows of the server's settings in the selector, the first one shown
 * when the server names none, and a tap on another flow switching to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theHomeOpensTheFirstFlowAndTheSelectorSwitchesFlows() {
        val flows = listOf(
            Json.`object`("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"),
            Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"),
        )
        AppStartArea.settings(server.state()).values["flow"] = flows
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the home screen") { navigation.currentDestination?.route == "homeRoute" }

        // The server does not say which flow the rider used last: the first (taxis) opens.
        AppRun.waitFor("the taxi sheet") { shows("taxi.map.choose.destination") }
        compose.onNodeWithText("flow.taxi").assertExists()
        compose.onNodeWithText("flow.sharing").performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the vehicles' map") { shows("map.search.hint") }
        assertFalse(shows("taxi.map.choose.destination"))
    }

    @Test
    fun aVehicleTheAppWasOpenedWithIsChosenOnTheMap() {
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val fleetId = server.state().accountByPhone("+37060000001")!!.fleetIds.firstOrNull() ?: 1
        val vehicle = RideArea.rides(server.state()).vehicles(fleetId).first { it.status == RideArea.FREE }
        AppRun.open(Intent(Intent.ACTION_VIEW, Uri.parse("tormevan://open?vehicle_id=${vehicle.id}")))

        AppRun.waitFor("the vehicle's panel") { compose.onAllNodesWithTag("VehiclePanel").fetchSemanticsNodes().isNotEmpty() }
        // Taken once: the stored vehicle is cleared.
        AppRun.waitFor("the link's vehicle cleared") {
            runBlocking { application.sessionProvider.data().first().vehicleIdFromDeepLink } == ""
        }
    }

    @Test
    fun theSideMenuOpensTheSubscriptionsWhichShowTheirTextsAndGoBack() {
        AppStartArea.settings(server.state()).values["show_subscription_in_sidebar"] = true
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the home's menu button") { compose.onAllNodesWithContentDescription(MENU).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(MENU).performSemanticsAction(SemanticsActions.OnClick)
        AppRun.waitFor("the side menu") { shows("menu.subscription") }
        compose.onNodeWithText("menu.subscription").performSemanticsAction(SemanticsActions.OnClick)

        // the title, the buy button and the questions' button by their texts (the keys: the server has no texts for them)
        AppRun.waitFor("the subscriptions") { shows("subscription.title") && shows("subscription.purchase.button") && shows("subscription.faq") }
        compose.onAllNodes(hasClickAction()).onFirst().performClick()
        AppRun.waitFor("the home again") { navigation.currentDestination?.route == "homeRoute" }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        AppStartArea.settings(server.state()).values.remove("flow")
        AppStartArea.settings(server.state()).values.remove("show_subscription_in_sidebar")
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        private lateinit var server: StubServer
        private const val MENU = "map.button.2131231152"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
