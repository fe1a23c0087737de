/*
 * Tests NavigationChannel against a real Compose NavHost with a home screen, a detail screen
 * taking one argument, and a dialog. showHost sets the content and attaches the channel to the
 * controller inside a LaunchedEffect, so commands can be sent both before and after a controller
 * exists. The tests cover commands queued before attachment, pops whose results go to the revealed
 * entry or to a named route, the Java-style defaults mask of PopBackStackUpToCommand, direct
 * result writes, and the report of an activity launch that no app can handle.
 */
package app.navigation3

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationChannelTest {
    @get:Rule
    val rule = createComposeRule()

    private val channel = NavigationChannel()
    private lateinit var navController: NavHostController

    private fun showHost() {
        rule.setContent {
            val controller = rememberNavController()
            navController = controller
            // attach runs only after the first composition, which is why showHost waits for idle
            // before tests read the back stack.
            LaunchedEffect(controller) { channel.attach(controller) }
            NavHost(controller, startDestination = "homeRoute") {
                composable("homeRoute") { Text("home") }
                composable("detailRoute/{argumentPlaceholder}") {
                    Text("detail " + it.arguments?.getString("argumentPlaceholder"))
                }
                dialog("confirmRoute") { Text("confirm") }
            }
        }
        rule.waitForIdle()
    }

    /**
     * This gives the destination's route pattern, so the detail screen reads as
     * "detailRoute/{argumentPlaceholder}" whatever its argument.
     */
    private fun route() = navController.currentBackStackEntry?.destination?.route

    @Test
    fun commandsSentBeforeTheHostShowsRunInOrderOnceItDoes() {
        // No controller is attached yet, so navigate and send both wait; they run in the order
        // sent, leaving the dialog on top of detail a1.
        channel.navigate(NavigateToCommand("detailRoute/a1", null, null))
        channel.send(NavigateToCommand("confirmRoute", navOptions { launchSingleTop = true }, null))
        showHost()

        assertEquals("confirmRoute", route())
        rule.onNodeWithTextExists("confirm")
        assertEquals("a1", navController.previousBackStackEntry?.arguments?.getString("argumentPlaceholder"))
    }

    @Test
    fun popUpToDeliversItsResultToTheScreenShownAgain() {
        showHost()
        channel.navigate(NavigateToCommand("detailRoute/x", null, null))
        channel.navigate(NavigateToCommand("confirmRoute", null, null))
        val result = "scooter 12"
        // An inclusive pop up to the detail pattern removes both the dialog and the detail screen,
        // leaving home; a result with no route goes to the screen shown again.
        channel.navigate(
            PopBackStackUpToCommand(
                "detailRoute/{argumentPlaceholder}",
                inclusive = true,
                result = NavigationResultItem("PickedResult", null, result),
            ),
        )
        rule.waitForIdle()

        assertEquals("homeRoute", route())
        // assertSame checks that the very object sent is delivered.
        assertSame(result, channel.handleFor("homeRoute").get<Any>("PickedResult"))
    }

    @Test
    fun aResultNamingARouteGoesToThatRouteAndAMissingRouteDeliversNothing() {
        showHost()
        channel.navigate(NavigateToCommand("detailRoute/x", null, null))
        channel.navigate(NavigateToCommand("confirmRoute", null, null))
        // This pops only the dialog, leaving the detail screen on top, but the result names
        // homeRoute, so it is written into home's entry instead.
        channel.navigate(PopBackStackUpToCommand("confirmRoute", true, NavigationResultItem("Done", "homeRoute", 7)))
        // Not on the back stack: nothing is popped and the result is dropped.
        channel.navigate(PopBackStackUpToCommand("walletRoute", true, NavigationResultItem("Lost", "homeRoute", 1)))
        rule.waitForIdle()

        assertEquals("detailRoute/{argumentPlaceholder}", route())
        assertEquals(7, channel.savedState("homeRoute").get<Int>("Done"))
        assertNull(channel.savedState("homeRoute").get<Int>("Lost"))
        // The detail entry, now on top, gets nothing from a result addressed elsewhere.
        assertNull(navController.currentBackStackEntry!!.savedStateHandle.get<Int>("Done"))
    }

    @Test
    fun javaCallersDefaultsMaskDropsTheMaskedArguments() {
        val item = NavigationResultItem("k", null, 1)
        // With mask 8 the saveState passed as true comes out false while the result is kept; with
        // 12 the result is null too, and inclusive stays as passed in both.
        val keepsResult = PopBackStackUpToCommand("r", true, item, true, 8)
        val dropsResult = PopBackStackUpToCommand("r", true, item, false, 12)

        assertSame(item, keepsResult.result)
        assertEquals(false, keepsResult.saveState)
        assertNull(dropsResult.result)
        assertEquals(true, dropsResult.inclusive)
    }

    @Test
    fun setResultWritesIntoTheNamedEntryAndFailsForARouteNotShown() {
        showHost()
        // runOnIdle runs the block on the UI thread once the host is idle, where the back stack
        // can be read.
        rule.runOnIdle {
            channel.setResult("SelectedPaymentMethodResult", "homeRoute", "card")
            assertEquals("card", channel.getBackStackEntry("homeRoute").get<String>("SelectedPaymentMethodResult"))
            // walletRoute is not in this graph, so setResult throws IllegalArgumentException;
            // runCatching captures it so its class can be compared.
            val failure = runCatching { channel.setResult("x", "walletRoute", 1) }.exceptionOrNull()
            assertEquals(IllegalArgumentException::class.java, failure?.javaClass)
        }
    }

    @Test
    fun startActivityWithoutAnyHandlerReportsTheFailure() {
        // With this set, Robolectric's startActivity throws ActivityNotFoundException when no
        // activity resolves the intent.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true)
        showHost()
        var reported: Exception? = null
        // The first lambda receives any failure of the launch, the second builds the intent from a
        // Context.
        channel.post(
            StartActivityCommand(
                { e, _ -> reported = e },
                { _: android.content.Context -> android.content.Intent("tormevan.test.NO_SUCH_ACTION") },
            ),
        )
        rule.waitForIdle()

        // The failure reaches the report lambda instead of escaping the test.
        assertEquals(android.content.ActivityNotFoundException::class.java, reported?.javaClass)
    }

    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onNodeWithTextExists(text: String) {
        onNode(androidx.compose.ui.test.hasText(text)).assertExists()
    }
}
