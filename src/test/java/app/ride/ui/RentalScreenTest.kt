package app.ride.ui

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import stubs.server.Json
import stubs.server.StubServer
import tormevan.app.AppRun
import tormevan.app.DeviceSettings
import tormevan.app.PlayServicesAvailable
import tormevan.app.RiderApplication

/** The home's RENTAL flow: the rental map's sheet over the home map, and its tutorial button. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesAvailable::class, DeviceSettings::class])
class RentalScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theRentalFlowShowsTheRentalSheetAndItsTutorial() {
        AppStartArea.settings(server.state()).values["flow"] =
            listOf(Json.`object`("type", "RENTAL", "icon_url", "", "title_key", "flow.rental"))
        val application = ApplicationProvider.getApplicationContext<RiderApplication>()
        AppRun.signIn(server, application)
        val navigation = AppRun.navigation(AppRun.open(AppRun.launcherIntent()).get())
        AppRun.waitFor("the home screen") { navigation.currentDestination?.route == "homeRoute" }

        AppRun.waitFor("the rental sheet") { shows("rent.sheet.title") && shows("rent.sheet.show.available.cars") }
        compose.onNodeWithContentDescription("rental.info").performClick()
        AppRun.waitFor("the rental tutorial") { navigation.currentDestination?.route == "tutorialRoute/{argumentPlaceholder}" }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @After
    fun closeApp() {
        AppStartArea.settings(server.state()).values.remove("flow")
        AppRun.close(ApplicationProvider.getApplicationContext())
    }

    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppRun.startServer()
        }
    }
}
