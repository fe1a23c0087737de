/*
 * Drives the legal documents sheet in a Compose test on Robolectric, with a rider rig, a test
 * navigation that holds the sheet and web view routes, and a progress state built from the rig.
 * Each test first shows the sheet after a terms link has been put into the start-area settings.
 * One test taps the terms entry and reads the opened link back from the deep-link intent of the
 * new back stack entry. The other taps close and checks the command that reaches the rider's
 * navigation.
 */
package app.ride.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.init.AppService
import app.init.LocalizationManager
import app.map.NavGraphRegistrar
import app.navigation3.PopBackStackUpToCommand
import app.payment2.TestNavigation
import app.ride.RideTestRig
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import subscription.awaitUntil
import webview.RideProgressState

/** The legal documents sheet (legalDocsRoute): its two documents open in the web view, close pops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegalDocumentsSheetTest {
    @get:Rule
    val compose = createComposeRule()

    private val rig = RideTestRig()
    /**
     * Only these two routes exist in the test graph, and the web view route takes a single
     * argument.
     */
    private val pages = TestNavigation(rig.rider.context, "legalDocsRoute", "webViewRoute/{argumentPlaceholder}")
    /**
     * The state gets its localization from the rig's AppService API, and its preferences,
     * navigation and settings from the rig itself.
     */
    private val state = RideProgressState(
        rig.rider.preferences, LocalizationManager(rig.rider.api(AppService::class.java)), rig.rider.navigation, rig.settings,
    )

    @After
    fun tearDown() {
        // The pages were made from the rig's context, so they are closed before the rig.
        pages.close()
        rig.close()
    }

    private fun showSheet() {
        // the fleet's terms, as the settings give them
        AppStartArea.settings(rig.rider.state).values.put("terms_link", "https://fleet.example/terms?lang=")
        // The content is set only after the link is in the settings, so the sheet reads it. The
        // link ends in "lang=" so the app can append its language.
        compose.setContent {
            RideOptionsRow.LegalDocumentsScreen(NavGraphRegistrar(pages.controller, 4), state, currentComposer, 0)
        }
    }

    @Test
    fun theTermsOpenInTheWebViewWithTheSettingsLink() {
        showSheet()
        // Texts are matched by their localization keys.
        compose.onNodeWithText("policy.title").assertExists()

        compose.onNodeWithText("terms.webview.title").performClick()

        // The destination reports its route pattern, placeholder included, not the filled-in
        // argument.
        awaitUntil("the web view opened") { pages.controller.currentDestination?.route == "webViewRoute/{argumentPlaceholder}" }
        // the route opened, as the navigation keeps it (the deep-link intent of the entry)
        val opened = pages.controller.currentBackStackEntry!!.arguments!!
            .getParcelable<android.content.Intent>(androidx.navigation.NavController.KEY_DEEP_LINK_INTENT)!!.data.toString()
        // The argument is encoded twice, so it is decoded twice; for example "%253D" becomes "%3D"
        // and then "=".
        val args = URLDecoder.decode(URLDecoder.decode(opened, "utf-8"), "utf-8")
        // the link with the app's language appended, under the document's title
        assertTrue(args, args.contains("https://fleet.example/terms?lang=en") && args.contains("terms.webview.title"))
    }

    @Test
    fun closePopsTheSheet() {
        showSheet()

        compose.onNodeWithText("close.button").performClick()

        // Close does not pop by itself but sends a PopBackStackUpToCommand to the rider's
        // navigation. Any other next command fails the cast.
        assertEquals("legalDocsRoute", (rig.rider.nextCommand() as PopBackStackUpToCommand).route)
    }
}
