/*
 * Builds a NavHost whose start is a plain screen and adds the app graph that
 * NavGraphRegistrar(nav, 11) registers, inside a LocalNavController carrying the same controller.
 * Once composition is idle, the test inspects the nested graphs' start destinations and members.
 * It then opens the root no-internet dialog over the screen and checks that its OK button returns
 * to that screen.
 */
package app.map

import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation3.LocalNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's graph (NavGraphRegistrar kind 11): routes sit in their nested graphs, and a root dialog opens over any screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavGraphRegistrarTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theGraphHoldsItsNestedGraphsAndOpensARootDialogOverAScreen() {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            // Destinations that look up LocalNavController get the same controller the test
            // drives.
            CompositionLocalProvider(LocalNavController provides nav) {
                NavHost(nav, startDestination = "screenRoute") {
                    composable("screenRoute") { Text("a screen") }
                    // Adds the registered destinations and graphs to the same root graph as
                    // screenRoute.
                    NavGraphRegistrar(nav, 11).invoke(this)
                }
            }
        }
        // Runs after the first composition, when nav.graph has been set.
        compose.runOnIdle {
            val wallet = nav.graph.findNode("homeGraph") as NavGraph
            // walletGraph is nested inside homeGraph, not at the root.
            val walletGraph = wallet.findNode("walletGraph") as NavGraph
            assertEquals("walletRoute/{argumentPlaceholder}", walletGraph.startDestinationRoute)
            assertNotNull(walletGraph.findNode("paymentCardAddedRoute/{argumentPlaceholder}"))
            assertEquals("registrationRoute", (nav.graph.findNode("registrationGraph") as NavGraph).startDestinationRoute)
            // noInternetRoute is reached from the root without passing through a nested graph.
            nav.navigate("noInternetRoute")
        }
        compose.onNodeWithText("no.internet.message").assertExists()
        compose.onNodeWithText("alert.ok").performClick()
        // OK pops the dialog and leaves screenRoute current.
        compose.runOnIdle { assertEquals("screenRoute", nav.currentDestination?.route) }
    }
}
