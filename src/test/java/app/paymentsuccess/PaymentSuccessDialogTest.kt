/*
 * Builds a back stack of home, wallet and the success dialog, then renders PaymentSuccessDialog
 * with args carrying a message and the wallet route, and clicks its OK button. The command the
 * dialog sends is executed on the real controller. The test then checks where the stack ends and
 * what result the new top entry holds. The fixture only supplies the API behind
 * LocalizationManager and is closed after each test.
 */
package app.paymentsuccess

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.init.AppService
import app.init.LocalizationManager
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs

/** The dialog after a payment shows the server's message; its button closes the pay flow and tells the screen below. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentSuccessDialogTest {
    @get:Rule
    val compose = createComposeRule()
    private val fixture = PaymentsFixture()

    @After
    fun tearDown() = fixture.close()

    @Test
    fun okClosesTheFlowUpToTheGivenScreen() {
        val navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute", "walletRoute",
            "paymentSuccessRoute/{argumentPlaceholder}")
        navigation.controller.navigate("walletRoute")
        // walletRoute sits between home and the dialog, so a pop up to it, inclusive, leaves home
        // on top.
        navigation.controller.navigate("paymentSuccessRoute/x")
        val viewModel = PaymentSuccessViewModel(LocalizationManager(fixture.api(AppService::class.java)),
            PaymentsFixture.savedState(PaymentSuccessArgs("Payment of 5.00 EUR received", "walletRoute")), navigation.channel)
        compose.setContent { PaymentSuccessDialog(viewModel) }
        compose.onNodeWithText("Payment of 5.00 EUR received", substring = true).assertExists()

        compose.onNodeWithText("alert.ok").performClick()
        navigation.channel.execute(navigation.nextCommand()!!)

        assertEquals("homeRoute", navigation.controller.currentDestination?.route)
        // The result lands on the home entry, the one left below the popped wallet route.
        assertEquals(PaymentSuccessResult, navigation.controller.currentBackStackEntry!!.savedStateHandle["PaymentSuccessNavigationResult"])
    }
}
