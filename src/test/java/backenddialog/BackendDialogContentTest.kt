/*
 * Tests what the buttons of BackendDialogContent do under Robolectric. The dialog is hosted in a
 * small NavHost next to stub destinations for the start, payment method and wallet routes. Each
 * test first calls show, which builds the graph, hands the controller to the dialog through
 * LocalNavController, navigates to the dialog with BackendDialogArgs built into a route by
 * Routes.route, and waits for the message to appear. The test then clicks a button and reads the
 * back stack and the decoded route argument to see where the button's action led.
 */
package backenddialog

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import app.navigation3.LocalNavController
import app.payment2.Routes
import java.net.URLDecoder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.backenddialog.BackendDialogArgs
import tormevan.rider.data.DialogButton

/** The server's dialog when a ride can not start: its buttons close it and open what they name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackendDialogContentTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Assigned inside the composition that show sets up, so any test that reads it before calling
     * show throws.
     */
    private lateinit var nav: NavHostController

    private fun show(vararg buttons: DialogButton) {
        compose.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalNavController provides nav) {
                // The stub destinations have empty content, because the assertions compare route
                // patterns and never look at screens.
                NavHost(nav, startDestination = "startRideRoute") {
                    composable("startRideRoute") {}
                    composable("paymentMethodRoute/{argumentPlaceholder}") {}
                    composable("walletRoute/{argumentPlaceholder}") {}
                    dialog("backendDialogRoute/{argumentPlaceholder}", content = BackendDialogContent.content)
                }
            }
        }
        // "SHARING" reappears as controlFlow in the arguments that the card button passes on, as
        // the first test's expected JSON shows.
        val args = BackendDialogArgs("SHARING", "Your card was declined", buttons.toList())
        // Navigation runs in runOnIdle, so it happens on the UI thread once the first composition
        // has attached the graph to nav.
        compose.runOnIdle { nav.navigate(Routes.route("backendDialogRoute/{argumentPlaceholder}", args)) }
        // Waiting for the message makes sure the dialog is open before any test clicks a button.
        compose.onNodeWithText("Your card was declined").assertExists()
    }

    /**
     * Takes the raw argumentPlaceholder of the entry now on top and URL-decodes it back into the
     * JSON that the destination received.
     */
    private fun argument() = URLDecoder.decode(nav.currentBackStackEntry?.arguments?.getString("argumentPlaceholder"), "utf-8")

    @Test
    fun aCardButtonOpensThePaymentMethodsOfTheFlowWithTheAmount() {
        // The ADD_CARD button carries 500L, and it comes out as "amount":500 in the payment
        // method's argument.
        show(DialogButton("Add a card", "ADD_CARD", 500L), DialogButton("Later", "CLOSE"))
        compose.onNodeWithText("Add a card").performClick()
        compose.runOnIdle {
            assertEquals("paymentMethodRoute/{argumentPlaceholder}", nav.currentDestination?.route)
            // The stack holds only the start and the payment method, so the dialog removed itself
            // rather than staying underneath the new screen.
            assertEquals(listOf("startRideRoute", "paymentMethodRoute/{argumentPlaceholder}"), nav.currentBackStack.value.mapNotNull { it.destination.route })
        }
        // Neither the args nor the button carry closeButton, afterSuccessPopUp or selectCorporate,
        // so these three values come from the dialog itself.
        assertEquals("""{"controlFlow":"SHARING","amount":500,"closeButton":true,"afterSuccessPopUp":false,"selectCorporate":false}""", argument())
    }

    @Test
    fun anUnknownActionOnlyClosesTheDialog() {
        show(DialogButton("Later", "CLOSE"))
        compose.onNodeWithText("Later").performClick()
        // A button whose action leads to no destination pops the dialog and leaves the start route
        // on top.
        compose.runOnIdle { assertEquals("startRideRoute", nav.currentDestination?.route) }
    }
}
