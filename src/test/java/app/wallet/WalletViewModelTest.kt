/*
 * Drives WalletViewModel, and the WalletScreen composed on it, against a PaymentsFixture whose
 * account and payment settings each test adjusts first. Navigation goes through TestNavigation:
 * tests read the next NavigateToCommand and decode the JSON argument from its route with argsOf.
 * They answer other screens by writing results into the savedStateHandle of the wallet's
 * back-stack entry. Dispatchers.Main is an UnconfinedTestDispatcher for the length of each test.
 * The screen scope collects flows as a shown screen would, and tests wait on flows or poll state
 * with 60-second limits.
 */
package app.wallet

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import app.payment3.PaymentMethodViewModel
import app.paymentsuccess.PaymentSuccessResult
import app.rider.session.UserApi
import app.rider.session.UserRepository
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import io.sentry.android.core.d_2
import io.sentry.internal.debugmeta.PaymentPageLauncher
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import paymentevents.PaymentMethodEvent
import services.ServiceContainer
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.app.ui.screens.webpayment.WebPaymentArgs

/** Topping the wallet up, on the wallet screen and its view model against the stand-in server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletViewModelTest {
    private lateinit var fixture: PaymentsFixture
    private lateinit var navigation: TestNavigation
    private lateinit var screen: CoroutineScope
    /**
     * Lazy because fixture and navigation are only assigned in setUp. Reading them while the test
     * instance is being built would throw UninitializedPropertyAccessException.
     */
    private val requests by lazy { fixture.requests(navigation.channel) }

    @get:Rule
    val compose = createComposeRule()

    @Before
    fun setUp() {
        // Set before the screen scope is built, since that scope takes Dispatchers.Main. The
        // unconfined dispatcher runs launched coroutines at once, up to their first suspension.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        fixture = PaymentsFixture()
        // The wallet template given here is the one tests later pass to getBackStackEntry to hand
        // results to the wallet.
        navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute", "walletRoute/{argumentPlaceholder}", "paymentMethodRoute/{argumentPlaceholder}")
        // SupervisorJob keeps one failing collector from cancelling the others in this scope.
        screen = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    @After
    fun tearDown() {
        // The scope is cancelled first, so no collector is still running when the fixture closes
        // and Main is reset.
        screen.cancel()
        fixture.close()
        Dispatchers.resetMain()
    }

    /**
     * Builds a fresh UserRepository on every call, from the fixture's API and preferences and the
     * test's navigation channel.
     */
    private fun users() = UserRepository(
        ApplicationProvider.getApplicationContext(), fixture.api(UserApi::class.java), fixture.preferences,
        Moshi.Builder().build(), navigation.channel, Dispatchers.IO,
    )

    /**
     * Defaults to the SHARING wallet. The returned view model has its wallet flow collected in the
     * screen scope until tearDown cancels that scope.
     */
    private fun wallet(args: WalletArgs = WalletArgs("SHARING")) = WalletViewModel(
        PaymentsFixture.savedState(args), LocalizationManager(fixture.api(AppService::class.java)), fixture.repository,
        fixture.gateway, requests, users(), PaymentPageLauncher(navigation.channel),
    ).also { viewModel -> screen.launch { viewModel.wallet.collect {} } }

    /**
     * Strips the route prefix, URL-decodes the rest and parses it as JSON of the given type. The
     * !! fails the test when the JSON is the literal null.
     */
    private fun <T : Any> argsOf(command: NavigateToCommand, prefix: String, type: Class<T>): T =
        Moshi.Builder().build().adapter(type).fromJson(URLDecoder.decode(command.route.removePrefix(prefix), "utf-8"))!!

    @Test
    fun topsUpWithTheChosenOptionAndASavedCard() = runBlocking {
        // Puts a wallet entry on the back stack, with "a" as its argument, so later
        // getBackStackEntry calls on the template can find it.
        navigation.controller.navigate("walletRoute/a")
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242")
        val wallet = wallet()
        // Waits past null values for the loaded response, failing after 60 seconds.
        val options = withTimeout(60_000) { wallet.wallet.first { it != null } }!!.topUpOptions
        assertEquals(listOf("5.00 EUR", "10.00 EUR", "20.00 EUR", "50.00 EUR"), options.map { it.price })

        compose.setContent { WalletScreen(wallet) }
        // the balance, then "wallet.add.balance" opens the sheet of options
        compose.waitUntil(60_000) { compose.onAllNodesWithText("0.00 EUR").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("wallet.add.balance").performClick()
        // Picks the third option; the amount asserted below is that 20.00 EUR in cents, 2000.
        compose.onNodeWithText("20.00 EUR").performClick()
        // the first commit's top-up content: the button names the chosen option's currency
        compose.onNodeWithText("wallet.add.balance: EUR").performClick()

        // the rider picks the card on the payment methods screen, with the amount to pay
        val pay = navigation.nextCommand() as NavigateToCommand
        // The payment methods route carries PaymentMethodArgs as URL-encoded JSON after its
        // prefix.
        val args = argsOf(pay, "paymentMethodRoute/", PaymentMethodArgs::class.java)
        assertEquals(2000L, args.amount)
        // A second view model is built from the decoded args and shares the repository, requests
        // and gateway with the wallet. Because of that, the card payment changes the same account
        // the wallet reads.
        val methods = PaymentMethodViewModel(
            PaymentsFixture.savedState(args), fixture.repository, LocalizationManager(fixture.api(AppService::class.java)), requests,
            navigation.channel, d_2(null, requests, fixture.repository), ServiceContainer(requests, fixture.repository, null, null),
            PaymentPageLauncher(navigation.channel), fixture.gateway,
        )
        // Pays the 2000 cents with the card added above, moving the fixture account from 0 to
        // 2000.
        methods.payWithCard(card.id)

        val success = navigation.nextCommand() as NavigateToCommand
        assertTrue(success.route.startsWith("paymentSuccessRoute/"))
        assertEquals("Your wallet was topped up with 20.00 EUR", argsOf(success, "paymentSuccessRoute/", PaymentSuccessArgs::class.java).message)
        assertEquals(2000L, fixture.account.balanceCents)
        // the success dialog closed on the wallet: the rider's new balance loads
        navigation.controller.getBackStackEntry("walletRoute/{argumentPlaceholder}").savedStateHandle["PaymentSuccessNavigationResult"] =
            PaymentSuccessResult
        // The reload does not finish together with the write, so the test waits for balanceAmount
        // instead of asserting at once.
        compose.waitUntil(60_000) { wallet.user.value?.balanceAmount == "20.00 EUR" }
    }

    @Test
    fun theAddBalanceSheetOpensWithTheServersDefaultOptionChosen() = runBlocking {
        navigation.controller.navigate("walletRoute/a")
        val wallet = wallet()
        // defaultOption is a position counted from 1, so a value of 2 picks topUpOptions[1]. The
        // !! fails the test if the server sends no default.
        val response = withTimeout(60_000) { wallet.wallet.first { it != null } }!!
        // "default_option" counts from 1
        val default = response.topUpOptions[response.defaultOption!! - 1]

        compose.setContent { WalletScreen(wallet) }
        compose.waitUntil(60_000) { compose.onAllNodesWithText("0.00 EUR").fetchSemanticsNodes().isNotEmpty() }
        // The sheet is opened and confirmed with no tap on an option, leaving the preselected one
        // in place.
        compose.onNodeWithText("wallet.add.balance").performClick()
        // the rider confirms without picking another option
        compose.onNodeWithText("wallet.add.balance: EUR").performClick()

        val pay = navigation.nextCommand() as NavigateToCommand
        // The option's value and the route's amount are compared in the same unit.
        assertEquals(default.value.toLong(), argsOf(pay, "paymentMethodRoute/", PaymentMethodArgs::class.java).amount)
    }

    @Test
    fun withOneTopUpOptionTheSheetOpensWithItChosen() = runBlocking {
        // one option: the server's default (0) is outside the options counted from 1
        fixture.payments.topUpCents.retainAll(listOf(1000L))
        navigation.controller.navigate("walletRoute/a")
        val wallet = wallet()
        withTimeout(60_000) { wallet.wallet.first { it != null } }

        compose.setContent { WalletScreen(wallet) }
        compose.waitUntil(60_000) { compose.onAllNodesWithText("0.00 EUR").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("wallet.add.balance").performClick()
        compose.onNodeWithText("wallet.add.balance: EUR").performClick()

        val pay = navigation.nextCommand() as NavigateToCommand
        // The single remaining option, 1000 cents, is what gets paid, even though the server's
        // default index falls outside it.
        assertEquals(1000L, argsOf(pay, "paymentMethodRoute/", PaymentMethodArgs::class.java).amount)
    }

    @Test
    fun topsUpOnTheProvidersPageWhenTheServerSaysSo() = runBlocking {
        // With the payment-method flow off and the provider set to WEB, topUp is expected to open
        // the provider's page rather than the payment methods screen.
        fixture.payments.paymentMethodFlow = false
        fixture.payments.paymentProvider = "WEB"
        // afterSuccessPopUp = true is what makes the page's args name the wallet template as the
        // screen to return to.
        val wallet = wallet(WalletArgs("SHARING", afterSuccessPopUp = true))
        withTimeout(60_000) { wallet.wallet.first { it != null } }

        // Index 1 of the four options listed in the first test is 10.00 EUR, hence the 1000-cent
        // balance checked after payment.
        wallet.selectTopUpOption(1)
        wallet.topUp()

        val page = navigation.nextCommand() as NavigateToCommand
        val args = argsOf(page, "webPaymentRoute/", WebPaymentArgs::class.java)
        assertEquals("WEB", args.paymentProvider)
        assertEquals("walletRoute/{argumentPlaceholder}", args.afterSuccessPopUpTo)
        // Settles the payment on the server by the id taken from the link's last path segment, as
        // completing the provider's page would.
        fixture.payments.payWebPayment(fixture.state, args.link.substringAfterLast("/"))
        assertEquals(1000L, fixture.account.balanceCents)
        // Polls every 20 ms until the view model leaves its busy state.
        withTimeout(60_000) { while (wallet.action.value != PaymentState.None) delay(20) }
    }

    @Test
    fun aTopUpTheProviderSettlesAtOnceOpensThePaymentSuccessDialog() = runBlocking {
        fixture.payments.paymentMethodFlow = false
        fixture.payments.paymentProvider = "WEB"
        // Makes the server settle a web payment as soon as it is created.
        fixture.payments.webPaymentsSettledAtOnce = true
        val wallet = wallet()
        // stateSource is collected as well, as the screen would do while shown.
        screen.launch { wallet.stateSource.collect {} }
        withTimeout(60_000) { wallet.wallet.first { it != null } }

        wallet.selectTopUpOption(1)
        wallet.topUp()

        // no page to pay on: the payment success dialog, whose closing reloads the wallet (observeResults)
        val success = navigation.nextCommand() as NavigateToCommand
        // The route is passed as the assertion message, so a failure shows where navigation went
        // instead.
        assertTrue(success.route, success.route.startsWith("paymentSuccessRoute/"))
        assertEquals(1000L, fixture.account.balanceCents)
        withTimeout(60_000) { while (wallet.action.value != PaymentState.None) delay(20) }
    }

    @Test
    fun aCardSavedOnTheProvidersPageShowsTheCardAdded() = runBlocking {
        navigation.controller.navigate("walletRoute/a")
        val wallet = wallet(WalletArgs("SHARING", afterSuccessPopUp = true))
        // Starts the wallet's result handling in the screen scope. The result written below is
        // answered with the card-added screen.
        wallet.observeResults(screen)

        navigation.controller.getBackStackEntry("walletRoute/{argumentPlaceholder}").savedStateHandle["WebPaymentCardAddedNavigationResult"] = true
        assertTrue((navigation.nextCommand() as NavigateToCommand).route.startsWith("paymentCardAddedRoute/"))
    }

    @Test
    fun autoTopUpNeedsACard() = runBlocking {
        val wallet = wallet()
        screen.launch { wallet.stateSource.collect {} }

        // Without a saved card, a dialog asks for one, and the switch stays off both in the view
        // model's state and on the account.
        wallet.setAutoTopUp(true)
        assertTrue(PaymentsFixture.dialogOf(navigation.nextCommand())!!.contains("Add a card before turning on auto top-up"))
        assertEquals(false, wallet.stateSource.value.autoTopUp)
        assertFalse(fixture.account.autoTopUp)
        // getAction reads the same busy state as the action flow. The test waits for it to return
        // to None before the second attempt.
        withTimeout(60_000) { while (WalletViewModel.getAction(wallet) != PaymentState.None) delay(20) }

        fixture.payments.addCard(fixture.account, "Visa", "4242")
        // the wallet's buttons wait while the server turns it on (it answers once the test lets go of
        // the server's state), and go on once it answered
        synchronized(fixture.state) {
            // Called while the test holds the server state's lock, so the action can be read
            // mid-request as AutoTopUp.
            wallet.setAutoTopUp(true)
            assertEquals(PaymentState.AutoTopUp, WalletViewModel.getAction(wallet))
        }
        // Leaving the synchronized block lets the server answer, and the account flag flips once
        // it has.
        withTimeout(60_000) { while (!fixture.account.autoTopUp) delay(20) }
        assertEquals(true, wallet.stateSource.value.autoTopUp)
        withTimeout(60_000) { while (WalletViewModel.getAction(wallet) != PaymentState.None) delay(20) }
    }

    @Test
    fun thePromoButtonAsksForACardFirstThenOpensThePromoCodeScreen() = runBlocking {
        navigation.controller.navigate("walletRoute/a")
        val wallet = wallet()
        withTimeout(60_000) { wallet.wallet.first { it != null } }
        wallet.observeResults(screen)
        compose.setContent { WalletScreen(wallet) }

        // the server wants a saved card before a code and the rider has none: the add-card prompt
        compose.onNodeWithText("wallet.open.promo").performScrollTo().performClick()
        // The rider has no card, so the promo button first sends the add-card prompt and records
        // PromoAddCard as the pending action.
        assertTrue((navigation.nextCommand() as NavigateToCommand).route.startsWith("addPaymentCardRoute/"))
        assertEquals(PaymentState.PromoAddCard, WalletViewModel.getAction(wallet))
        // the rider's OK on the prompt: the payment methods screen, to add the card
        navigation.controller.getBackStackEntry("walletRoute/{argumentPlaceholder}").savedStateHandle["AddPaymentCardNavigationResult"] =
            PaymentMethodEvent("SHARING")
        // The OK on the prompt is a PaymentMethodEvent for SHARING written into the wallet entry,
        // and it is answered with the payment methods route.
        assertTrue((navigation.nextCommand() as NavigateToCommand).route.startsWith("paymentMethodRoute/"))

        fixture.payments.addCard(fixture.account, "Visa", "4242")
        compose.onNodeWithText("wallet.open.promo").performScrollTo().performClick()
        // With a card on the account, the same button goes straight to the promo code route, which
        // carries no argument.
        assertEquals("addPromoCodeRoute", (navigation.nextCommand() as NavigateToCommand).route)
    }

    @Test
    fun thePromoButtonWhileTheServerCannotBeReachedShowsTheGeneralError() = runBlocking {
        navigation.controller.navigate("walletRoute/a")
        val wallet = wallet()
        withTimeout(60_000) { wallet.wallet.first { it != null } }
        compose.setContent { WalletScreen(wallet) }

        // the server wants a saved card before a code: the rider is to be loaded, and can't be
        fixture.server.close()
        compose.onNodeWithText("wallet.open.promo").performScrollTo().performClick()
        // nextCommand gets a 60-second limit here because the dialog follows the failed request.
        // dialogOf's result is nullable, and the !! fails the test when no dialog text came.
        val dialog = PaymentsFixture.dialogOf(navigation.nextCommand(60_000))
        assertTrue(dialog, dialog!!.contains("general.error.message"))
    }

    /** The wallet of a rider who owes 7.00, once the screen has loaded the rider, whose debt shows the button. */
    private suspend fun walletOfARiderWhoOwes() {
        navigation.controller.navigate("walletRoute/a")
        // 700 cents is the 7.00 the rider owes, and it is set before the view model loads.
        fixture.account.debtCents = 700
        val wallet = wallet()
        withTimeout(60_000) { wallet.wallet.first { it != null } }
        compose.setContent { WalletScreen(wallet) }
        // The view model's debt flow must first hold the 700 cents, and only then is the screen
        // checked for the pay-debt button.
        compose.waitUntil(60_000) { wallet.debt.value == 700L }
        // the screen's own collector takes the debt a moment after the view model has it
        compose.waitUntil(60_000) { compose.onAllNodesWithText("wallet.pay.debt").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aRiderWhoOwesPaysTheWholeDebtFromTheWallet() = runBlocking {
        walletOfARiderWhoOwes()
        compose.onNodeWithText("wallet.pay.debt").performClick()
        val pay = navigation.nextCommand() as NavigateToCommand
        // Paying the debt sends the whole 700 cents rather than an option from the top-up list.
        assertEquals(700L, argsOf(pay, "paymentMethodRoute/", PaymentMethodArgs::class.java).amount)
    }

    @Test
    fun aDebtPaidWhileTheServerCannotBeReachedShowsTheGeneralError() = runBlocking {
        walletOfARiderWhoOwes()
        // Closed only after the button is shown, so the failure hits the click and not the
        // screen's loading.
        fixture.server.close()
        compose.onNodeWithText("wallet.pay.debt").performClick()
        val dialog = PaymentsFixture.dialogOf(navigation.nextCommand(60_000))
        assertTrue(dialog, dialog!!.contains("general.error.message"))
    }

    @Test
    fun aWalletOpenedForAMissingAmountPaysItOnce() = runBlocking {
        navigation.controller.navigate("walletRoute/a")
        // requiredAmount makes the wallet start paying 350 cents by itself once results are
        // observed, with no click.
        val wallet = wallet(WalletArgs("SHARING", afterSuccessPopUp = true, requiredAmount = 350L))
        wallet.observeResults(screen)
        val pay = navigation.nextCommand() as NavigateToCommand
        assertEquals(350L, argsOf(pay, "paymentMethodRoute/", PaymentMethodArgs::class.java).amount)
        assertEquals(PaymentState.PayRequiredAmount, WalletViewModel.getAction(wallet))
        // the screen shown again (back from the payment methods) starts no second payment
        wallet.observeResults(screen)
        // nextCommand(500) gives null when no command arrives within that wait, which is what the
        // test expects after the second observeResults.
        assertEquals(null, navigation.nextCommand(500))
    }

    @Test
    fun theCardButtonAsksForACardThenOpensThePaymentMethods() = runBlocking {
        navigation.controller.navigate("walletRoute/a")
        val wallet = wallet()
        withTimeout(60_000) { wallet.wallet.first { it != null } }
        compose.setContent { WalletScreen(wallet) }

        // Without a card, the manage-cards button sends the add-card prompt.
        compose.onNodeWithText("wallet.manage.cards").performScrollTo().performClick()
        assertTrue((navigation.nextCommand() as NavigateToCommand).route.startsWith("addPaymentCardRoute/"))

        // with a card the wallet names it and the button manages the cards
        fixture.payments.addCard(fixture.account, "Visa", "4242")
        // relaunch reloads the wallet in the screen scope, so the newly added card is picked up.
        wallet.relaunch(screen)
        compose.waitUntil(60_000) { wallet.wallet.value?.selectedPaymentMethodInfo?.isNotEmpty() == true }
        // the screen's own collector takes the card a moment after the view model: wait for the button to name it
        val card = wallet.wallet.value!!.selectedPaymentMethodInfo
        compose.waitUntil(60_000) { compose.onAllNodesWithText(card).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("wallet.manage.cards").performScrollTo().performClick()
        // Once a card is named, the same button opens the payment methods route.
        assertTrue((navigation.nextCommand() as NavigateToCommand).route.startsWith("paymentMethodRoute/"))
    }

    @Test
    fun aWalletOpenedToAddACardAsksForOneOnce() = runBlocking {
        navigation.controller.navigate("walletRoute/a")
        // isNeedAddCard makes the wallet ask for a card by itself once results are observed.
        val wallet = wallet(WalletArgs("RENTAL", isNeedAddCard = true, afterSuccessPopUp = true))
        wallet.observeResults(screen)
        val prompt = navigation.nextCommand() as NavigateToCommand
        val args = argsOf(prompt, "addPaymentCardRoute/", AddPaymentCardArgs::class.java)
        // The prompt's dismissal is set to pop back to the wallet template.
        assertEquals("walletRoute/{argumentPlaceholder}", args.onDismissPopUpTo)
        wallet.observeResults(screen)
        // A second observeResults must not repeat the prompt.
        assertEquals(null, navigation.nextCommand(500))
    }

    @Test
    fun aCardTheProviderSavesAtOnceShowsTheCardAdded() = runBlocking {
        fixture.payments.paymentMethodFlow = false
        fixture.payments.paymentProvider = "WEB"
        fixture.payments.webPaymentsSettledAtOnce = true
        navigation.controller.navigate("walletRoute/a")
        val wallet = wallet(WalletArgs("RENTAL", isNeedAddCard = true, afterSuccessPopUp = true))
        withTimeout(60_000) { wallet.wallet.first { it != null } }
        wallet.observeResults(screen)
        // A wallet opened to add a card shows the prompt at once.
        assertTrue((navigation.nextCommand() as NavigateToCommand).route.startsWith("addPaymentCardRoute/"))

        // the rider's OK on the prompt: the provider saves the card with no page to fill in
        navigation.controller.getBackStackEntry("walletRoute/{argumentPlaceholder}").savedStateHandle["AddPaymentCardNavigationResult"] =
            PaymentMethodEvent("RENTAL")
        val added = navigation.nextCommand() as NavigateToCommand
        // The card-added screen follows directly, and the busy state then clears.
        assertTrue(added.route, added.route.startsWith("paymentCardAddedRoute/"))
        withTimeout(60_000) { while (wallet.action.value != PaymentState.None) delay(20) }
    }
}
