/*
 * Hosts a small navigation graph (a home page, the web view route and one bottom sheet) and drives
 * it through openWebView and taps. Every test must call showGraph first. It composes the graph,
 * captures the NavHostController into nav and waits for idle. route reads the current destination
 * once composition is idle. Both tests read the back stack only inside runOnIdle, after
 * composition has settled.
 */
package navutils

import android.app.Application
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.isDialog
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation3.LocalNavController
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.webview.WebViewArgs
import webscreen.WebViewContent

// The graph's own route helpers: the web view route opened with its arguments, and the bottom
// sheets, which close on a tap above them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavUtilsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * The controller exists only once setContent has composed, so reading nav before showGraph
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var nav: NavHostController

    private fun showGraph() {
        rule.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalNavController provides nav) {
                // The routes use the same argumentPlaceholder pattern that openWebView fills and
                // WebViewContent.webViewArgs reads.
                NavHost(nav, startDestination = "homeRoute") {
                    composable("homeRoute") { Text("home") }
                    composable("webViewRoute/{argumentPlaceholder}", content = WebViewContent.content)
                    bottomSheet("taxiCalendarRoute/{argumentPlaceholder}") {
                        Text("sheet", Modifier.height(80.dp))
                    }
                }
            }
        }
        rule.waitForIdle()
    }

    private fun route() = rule.runOnIdle { nav.currentDestination?.route }

    @Test
    fun theWebViewRouteGetsItsArgumentsBackUnchanged() {
        showGraph()
        // '+', '%', '&' and spaces must all survive the route's encoding and decoding.
        val args = WebViewArgs("https://example.org/help?q=a+b%20c&x=1", "Terms + fees 100% & more")
        rule.runOnIdle { openWebView(nav, args) }
        rule.runOnIdle { openWebView(nav, args) }

        rule.onNodeWithText("Terms + fees 100% & more").assertExists()
        rule.runOnIdle {
            // The raw argument string is read back from the current entry and parsed, and the
            // result must equal the WebViewArgs passed in.
            assertEquals(args, WebViewContent.webViewArgs(nav.currentBackStackEntry?.arguments?.getString("argumentPlaceholder")))
            // Single top: the second call did not stack a second page.
            assertEquals("homeRoute", nav.previousBackStackEntry?.destination?.route)
        }
    }

    @Test
    fun aTapOnTheSheetKeepsItAndATapAboveClosesIt() {
        showGraph()
        rule.runOnIdle { nav.navigate("taxiCalendarRoute/x") }
        // A tap inside the sheet's 80 dp content must not dismiss it, so the route stays the
        // sheet's pattern.
        rule.onNodeWithText("sheet").performClick()
        assertEquals("taxiCalendarRoute/{argumentPlaceholder}", route())

        // The sheet sits in a dialog window. A click 10 px from the top at its left edge lands
        // above the content, which closes the sheet and returns to homeRoute.
        rule.onNode(isDialog()).performTouchInput { click(centerLeft.copy(y = 10f)) }
        assertEquals("homeRoute", route())
    }
}
