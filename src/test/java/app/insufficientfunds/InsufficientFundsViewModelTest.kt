/*
 * Drives the insufficient-funds dialog under Robolectric: each test builds the view model from
 * saved-state arguments, renders its screen, clicks one button found by its displayed text and
 * reads the single navigation command the view model sends. The top-up button goes either to the
 * payment-method screen or to the wallet, chosen by paymentMethodFlow. The test checks the amount
 * and flow passed on by decoding the JSON carried after the route's first slash. Cancel pops the
 * back stack up to the dialog's own route template.
 */
package app.insufficientfunds

import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.navigation3.PopBackStackUpToCommand
import fundsscreen.InsufficientFundsScreen
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletArgs

/** The insufficient funds dialog (its screen and view model) sends the rider to top the missing amount up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InsufficientFundsViewModelTest {
    /**
     * Created anew in setUp and closed in tearDown, so each test starts from its own fixture.
     */
    private lateinit var fixture: PaymentsFixture
    private lateinit var navigation: TestNavigation

    @get:Rule
    val compose = createComposeRule()

    @Before
    fun setUp() {
        fixture = PaymentsFixture()
        navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute")
    }

    @After
    fun tearDown() = fixture.close()

    /**
     * Returns whatever command the navigation delivers next after the click; callers cast it to
     * the kind they expect, so a different command fails with a ClassCastException.
     */
    private fun tap(args: InsufficientFundsArgs, button: String): Any? {
        val viewModel = InsufficientFundsViewModel(LocalizationManager(fixture.api(AppService::class.java)), PaymentsFixture.savedState(args),
            navigation.channel)
        compose.setContent { InsufficientFundsScreen(viewModel) }
        compose.onNodeWithText(button).performClick()
        return navigation.nextCommand()
    }

    private fun topUp(args: InsufficientFundsArgs) = tap(args, "wallet.add.balance") as NavigateToCommand

    /**
     * Everything after the first slash is URL-decoded and parsed with a plain Moshi adapter for
     * the target screen's arguments; the non-null assertion turns a JSON null into a failure.
     */
    private fun <T : Any> args(command: NavigateToCommand, type: Class<T>): T =
        Moshi.Builder().build().adapter(type).fromJson(URLDecoder.decode(command.route.substringAfter("/"), "utf-8"))!!

    @Test
    fun paysTheMissingAmountWithAPaymentMethod() {
        val command = topUp(InsufficientFundsArgs(paymentMethodFlow = true, controlFlow = "RENTAL", amount = 1250))

        assertTrue(command.route.startsWith("paymentMethodRoute/"))
        val args = args(command, PaymentMethodArgs::class.java)
        assertEquals(1250L, args.amount)
        assertEquals("RENTAL", args.controlFlow)
        assertTrue(args.afterSuccessPopUp)
        // Inclusive pop-up means the popUpTo destination itself is removed as well when the
        // payment-method screen opens.
        assertEquals(true, command.options?.isPopUpToInclusive())
    }

    @Test
    fun otherwiseTopsTheWalletUp() {
        val command = topUp(InsufficientFundsArgs(paymentMethodFlow = false, controlFlow = "SHARING", amount = 300))

        assertTrue(command.route.startsWith("walletRoute/"))
        // With paymentMethodFlow false the same button opens the wallet, and the amount arrives as
        // requiredAmount: 300 in, 300L out.
        assertEquals(300L, args(command, WalletArgs::class.java).requiredAmount)
    }

    @Test
    fun cancellingClosesTheDialog() {
        val command = tap(InsufficientFundsArgs(paymentMethodFlow = false, controlFlow = "SHARING"), "general.cancel")

        // The route compared is the unfilled template with its placeholder, not a route with
        // encoded arguments.
        assertEquals("insufficientFundsRoute/{argumentPlaceholder}", (command as PopBackStackUpToCommand).route)
    }
}
