package app.map

import android.app.Application
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The home screen's transitions as the graph registers them: home stays still while a listed
// screen opens or closes over it, unless the flag "slideHorizontallyKey" asks for the slide.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeTransitionsTest {
    @get:Rule
    val rule = createComposeRule()

    private lateinit var nav: NavHostController
    // What home's transitions gave, by the route opened over home (exits) or closed (pop-enters).
    private val exits = mutableMapOf<String?, ExitTransition?>()
    private val popEnters = mutableMapOf<String?, EnterTransition?>()

    private fun showHome() {
        rule.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "homeGraph") {
                navigation(startDestination = "homeRoute", route = "homeGraph") {
                    composable(
                        "homeRoute",
                        exitTransition = { HomeTransitions.exit(this).also { exits[targetState.destination.route] = it } },
                        popEnterTransition = { HomeTransitions.popEnter(this).also { popEnters[initialState.destination.route] = it } },
                    ) { Text("home") }
                    composable("carListRoute/{argumentPlaceholder}") { Text("cars") }
                    navigation(startDestination = "walletRoute/{argumentPlaceholder}", route = "walletGraph") {
                        composable("walletRoute/{argumentPlaceholder}") { Text("wallet") }
                        composable("webPaymentRoute/{argumentPlaceholder}") { Text("pay") }
                    }
                }
            }
        }
        rule.waitForIdle()
    }

    private fun go(route: String) {
        rule.runOnIdle { nav.navigate(route) }
        rule.waitForIdle()
    }

    private fun back() {
        rule.runOnIdle { nav.popBackStack() }
        rule.waitForIdle()
    }

    @Test
    fun homeStaysStillUnderListedScreensAndSlidesForOthers() {
        showHome()
        go("carListRoute/a")
        back()
        // A screen of the wallet graph other than its start is not in the list.
        go("webPaymentRoute/b")
        back()

        assertEquals(ExitTransition.None, exits["carListRoute/{argumentPlaceholder}"])
        assertEquals(EnterTransition.None, popEnters["carListRoute/{argumentPlaceholder}"])
        assertEquals(null, exits.getValue("webPaymentRoute/{argumentPlaceholder}"))
        assertEquals(null, popEnters.getValue("webPaymentRoute/{argumentPlaceholder}"))
    }

    @Test
    fun theSlideFlagOfTheEntriesTurnsTheRuleOff() {
        showHome()
        rule.runOnIdle { nav.getBackStackEntry("homeRoute").savedStateHandle["slideHorizontallyKey"] = true }
        go("walletRoute/c")
        back()
        // Only a stored true counts.
        rule.runOnIdle { nav.getBackStackEntry("homeRoute").savedStateHandle["slideHorizontallyKey"] = "true" }
        go("carListRoute/d")
        back()

        // Opening: the flag is read from the screen opened, which has none; closing: from home.
        assertEquals(ExitTransition.None, exits["walletRoute/{argumentPlaceholder}"])
        assertEquals(null, popEnters.getValue("walletRoute/{argumentPlaceholder}"))
        assertEquals(EnterTransition.None, popEnters["carListRoute/{argumentPlaceholder}"])
    }
}
