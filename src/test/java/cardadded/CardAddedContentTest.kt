/*
 * Hosts CardAddedContent as a dialog destination in a NavHost that also has home and wallet
 * routes. It opens the dialog on top of a wallet entry, with PaymentCardAddedArgs serialized by
 * Moshi. One test runs two cases in a row on the same controller: the wallet is popped between
 * them, so each case starts from home.
 */
package cardadded

import android.app.Application
import androidx.compose.material3.Text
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
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.paymentcardadded.PaymentCardAddedArgs

// The "card added" dialog closes itself, or the wallet with it when the wallet was opened only to add the card.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardAddedContentTest {
    @get:Rule
    val rule = createComposeRule()

    private lateinit var nav: NavHostController

    private fun route(args: PaymentCardAddedArgs): String {
        val json = Moshi.Builder().build().adapter(PaymentCardAddedArgs::class.java).toJson(args)
        // % and + are escaped before URL-encoding, so a "+" in the JSON becomes "%2B" and then
        // "%252B" in the route.
        return "paymentCardAddedRoute/" + URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
    }

    private fun addCardFromWallet(args: PaymentCardAddedArgs): String? {
        rule.runOnIdle {
            // Each call pushes a fresh wallet entry and then the dialog on top of it.
            nav.navigate("walletRoute/w")
            nav.navigate(route(args))
        }
        // "alert.ok" is the text the dialog's button shows in this setup.
        rule.onNodeWithText("alert.ok").performClick()
        // The route is read in runOnIdle, after the click's navigation has settled.
        return rule.runOnIdle { nav.currentDestination?.route }
    }

    @Test
    fun okClosesTheDialogAndTheWalletOnlyWhenAsked() {
        rule.setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalNavController provides nav) {
                NavHost(nav, startDestination = "homeRoute") {
                    composable("homeRoute") { Text("home") }
                    composable("walletRoute/{argumentPlaceholder}") { Text("wallet") }
                    dialog("paymentCardAddedRoute/{argumentPlaceholder}", content = CardAddedContent.content)
                }
            }
        }

        // With a null argument only the dialog closes, and the wallet stays on top.
        assertEquals("walletRoute/{argumentPlaceholder}", addCardFromWallet(PaymentCardAddedArgs(null)))
        // Pops the wallet left over from the first case, so home is on top again.
        rule.runOnIdle { nav.popBackStack() }
        // Given the wallet's route pattern, the dialog closes together with the wallet, which
        // leaves home on top.
        assertEquals("homeRoute", addCardFromWallet(PaymentCardAddedArgs("walletRoute/{argumentPlaceholder}")))
    }
}
