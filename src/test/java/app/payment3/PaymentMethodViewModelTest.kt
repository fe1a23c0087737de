/*
 * Builds a PaymentMethodViewModel per test on top of PaymentsFixture, whose server state the tests
 * seed with cards, corporate accounts and payment settings. A TestNavigation controller holds the
 * home, methods and save-card-cost routes. Main is swapped for an unconfined dispatcher so view
 * model work runs inline, and every screen-side coroutine runs in a scope cancelled in tearDown.
 * Tests call the view model's actions, then read navigation commands, the home entry's saved
 * state, the fixture's server state and the secrets recorded by StripeStandIn. runSdkScreen and
 * launcherScreen play the screen's part, turning the view model's payment events into payment
 * sheet or launcher calls and feeding the results back.
 */
package app.payment3

import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.DispatchAdapter
import theme.AppColors
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import app.rider.session.UserRepository
import app.rider.session.UserApi
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.mutableStateOf
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import com.squareup.moshi.Moshi
import com.stripe.android.StripeStandIn
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment2.ConfirmPaymentIntent
import payment2.OpenAddPaymentMethod
import payment2.collectPaymentIntents
import services.ServiceContainer
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.rider.data.payment.AddPaymentMethod
import tormevan.rider.data.payment.PaymentMethodsResponse
import tormevan.rider.data.payment.SelectionDialog
import tormevan.rider.data.payment.SelectionDialogItem
import tormevan.app.ui.screens.selection.SelectionArgs
import tormevan.app.ui.screens.selection.SelectionItem
import tormevan.rider.data.vehicle.SelectedPaymentMethod

/**
 * The payment methods screen's view model against the stand-in server: the list, choosing the
 * method that pays, removing a card, and adding a card through the card payment SDK (its stand-in
 * pays only when the test says so) with the save-card cost, the intent's confirmation and the
 * success screen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodViewModelTest {
    private lateinit var fixture: PaymentsFixture
    private lateinit var navigation: TestNavigation
    private lateinit var screen: CoroutineScope
    /**
     * lazy because fixture and navigation are only assigned in setUp; within a test, the same
     * requests object is then shared by every view model and by its services.
     */
    private val requests by lazy { fixture.requests(navigation.channel) }

    @Before
    fun setUp() {
        // Set before anything else so the view models' Main coroutines start and run on the
        // calling thread without waiting for a looper.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        fixture = PaymentsFixture()
        navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute", "paymentMethodRoute/{argumentPlaceholder}",
            "saveCardCostRoute/{argumentPlaceholder}")
        // The methods screen is pushed over home, so home stays on the back stack and its entry
        // can receive results.
        navigation.controller.navigate("paymentMethodRoute/x")
        // the home entry's saved state is made here, on the main thread: making it observes the entry's lifecycle, which
        // only the main thread may do, and the result handlers that write it run on the server's thread here (see
        // Dispatchers.setMain above), where making it would fail and the result would be lost
        navigation.controller.getBackStackEntry("homeRoute").savedStateHandle
        // SupervisorJob keeps one failed screen coroutine from cancelling the others in the same
        // test.
        screen = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Reset here as well as in tearDown, so each test starts with no payer and no shown
        // secrets.
        StripeStandIn.reset()
    }

    @After
    fun tearDown() {
        // The screen scope is cancelled before the fixture closes, so no collector keeps running
        // against a closed fixture.
        screen.cancel()
        fixture.close()
        StripeStandIn.reset()
        Dispatchers.resetMain()
    }

    /**
     * Each call builds a new view model over the fixture's repository and requests. It immediately
     * starts collecting addPaymentState in the screen scope, so the state has a subscriber as it
     * would while the screen is shown.
     */
    private fun viewModel(
        args: PaymentMethodArgs = PaymentMethodArgs("SHARING"),
        services: ServiceContainer = ServiceContainer(requests, fixture.repository, null, null),
    ): PaymentMethodViewModel {
        val repository = fixture.repository
        return PaymentMethodViewModel(
            PaymentsFixture.savedState(args), repository, LocalizationManager(fixture.api(AppService::class.java)), requests,
            navigation.channel, d_2(null, requests, repository), services,
            PaymentPageLauncher(navigation.channel), fixture.gateway,
        ).also { screen.launch { it.addPaymentState.collect {} } }
    }

    /**
     * Waits for the first non-null response that also passes check; with the default check, any
     * loaded list counts. For example, removesACard passes a check that skips responses still
     * listing the removed id.
     */
    private suspend fun PaymentMethodViewModel.loaded(check: (PaymentMethodsResponse) -> Boolean = { true }) =
        withTimeout(60_000) { addPaymentState.first { it != null && check(it) } }!!

    /**
     * Polls every 20 ms for up to 60 s; the timeout throws and fails the test if the condition
     * never holds.
     */
    private suspend fun until(condition: () -> Boolean) = withTimeout(60_000) { while (!condition()) delay(20) }

    /**
     * Reads the key the view model writes into the home entry's saved state; null means no
     * selection was reported to home.
     */
    private fun homeResult(): SelectedPaymentMethod? =
        navigation.controller.getBackStackEntry("homeRoute").savedStateHandle["SelectedPaymentMethodResult"]

    @Test
    fun listsTheSavedMethodsAndTheOneThatPays() = runBlocking {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242")
        // The corporate account is created with the card passed in, and the assertions below
        // expect that card's id as the selected method.
        fixture.payments.addCorporateAccount(fixture.account, "Acme", card)

        val response = viewModel().loaded()

        assertEquals(listOf("Visa •••• 4242", "Acme"), response.paymentMethods.map { it.title })
        // The add actions are checked in server order; addCardMethod relies on ADD_CARD being
        // first.
        assertEquals(listOf("ADD_CARD", "ADD_IDEAL", "ADD_BANCONTACT"), response.addPaymentMethods.map { it.action })
        assertEquals(card.id, response.selectedPaymentMethodId)
        // A second view model checks that pendingRequest starts at the server's selected card with
        // the flag false.
        val viewModel = viewModel()
        viewModel.loaded()
        assertEquals(SelectedPaymentMethod2(card.id, false), viewModel.pendingRequest.value)
    }

    @Test
    fun choosesTheMethodThatPaysAndTellsTheHomeScreen() = runBlocking {
        fixture.payments.addCard(fixture.account, "Visa", "4242")
        val other = fixture.payments.addCard(fixture.account, "Mastercard", "4444")
        val viewModel = viewModel()
        viewModel.loaded()

        viewModel.selectPaymentMethod(other.id)

        // The home result is written only after the server accepts the choice, so the test polls
        // instead of asserting at once.
        until { homeResult() != null }
        assertEquals(other.id, homeResult()!!.paymentMethodId)
        assertEquals(SelectedPaymentMethod2(other.id, false), viewModel.pendingRequest.value)
        // Server state confirms that the choice was stored, not just reported to home.
        assertEquals(other.id, fixture.payments.selectedId(fixture.account))
    }

    @Test
    fun aRefusedChoiceKeepsTheOldOne() = runBlocking {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242")
        val viewModel = viewModel()
        viewModel.loaded()

        // The account does not own this id, so the server refuses it; the view model shows the
        // server's message as a dialog and leaves pendingRequest and the home result untouched.
        viewModel.selectPaymentMethod("pm_not_mine")

        assertTrue(PaymentsFixture.dialogOf(navigation.nextCommand())!!.contains("This payment method is not yours"))
        assertEquals(SelectedPaymentMethod2(card.id, false), viewModel.pendingRequest.value)
        assertNull(homeResult())
    }

    @Test
    fun removesACard() = runBlocking {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242")
        val other = fixture.payments.addCard(fixture.account, "Mastercard", "4444")
        val viewModel = viewModel()
        viewModel.loaded()

        // the card shows as going away until the server answers (it answers once the test lets go
        // of the server's state)
        synchronized(fixture.state) {
            viewModel.deletePaymentMethod(other.id)
            assertEquals(listOf(other.id), viewModel.methods.value)
        }
        // The check skips any response that still lists the removed card, so the list asserted
        // next is the one after the delete.
        val response = viewModel.loaded { list -> list.paymentMethods.none { it.id == other.id } }
        assertEquals(listOf(card.id), response.paymentMethods.map { it.id })
        // The pending list empties separately from the reload, so it is polled on its own.
        until { viewModel.methods.value.isEmpty() }
        assertNull("the selection did not change", homeResult())
    }

    @Test
    fun removingTheCardThatPaysChoosesAnother() = runBlocking {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242")
        val other = fixture.payments.addCard(fixture.account, "Mastercard", "4444")
        val viewModel = viewModel()
        viewModel.loaded()

        // Deleting the selected card makes the view model pick the remaining card and report it to
        // home, unlike removesACard, where the kept selection leaves home without a result.
        viewModel.deletePaymentMethod(card.id)

        until { homeResult() != null }
        assertEquals(other.id, homeResult()!!.paymentMethodId)
        assertEquals(SelectedPaymentMethod2(other.id, false), viewModel.pendingRequest.value)
    }

    /** What the payment methods screen does with the view model's card payments (see collectPaymentIntents). */
    private fun runSdkScreen(viewModel: PaymentMethodViewModel) {
        // A set-up activity is needed because PaymentSheet is constructed from a
        // ComponentActivity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Holds the client secret of the last opened event, so a Completed result can be passed
        // back with it; it stays empty until an OpenAddPaymentMethod arrives.
        var secret = ""
        val sheet = PaymentSheet(activity) { result ->
            when (result) {
                is PaymentSheetResult.Completed -> viewModel.onStripePaymentResultSuccess(secret)
                is PaymentSheetResult.Canceled -> viewModel.onStripePaymentResultCanceled()
                is PaymentSheetResult.Failed -> viewModel.onStripePaymentResultError()
            }
        }
        // Only OpenAddPaymentMethod values open the sheet; any other collected value is ignored.
        screen.launch {
            (viewModel.logger.f).collect { event ->
                if (event is OpenAddPaymentMethod) {
                    secret = event.paymentIntentClientSecret
                    sheet.presentWithPaymentIntent(secret, PaymentSheet.Configuration("Rider"))
                }
            }
        }
    }

    /**
     * Wrapped in runBlocking so it can be called from plain code; it returns the first add action,
     * which listsTheSavedMethodsAndTheOneThatPays shows is ADD_CARD.
     */
    private fun addCardMethod(viewModel: PaymentMethodViewModel): AddPaymentMethod = runBlocking { viewModel.loaded().addPaymentMethods.first() }

    @Test
    fun addsACardThatCostsSomethingToSave() = runBlocking {
        val viewModel = viewModel()
        runSdkScreen(viewModel)
        // The payer pays the intent on the server as a Visa ending 4242, which is the card title
        // the list shows afterwards.
        StripeStandIn.payer = { secret -> fixture.payments.payIntent(secret, "Visa", "4242", false); true }

        viewModel.addPaymentMethod(addCardMethod(viewModel))
        // the cost is asked first
        val ask = navigation.nextCommand() as NavigateToCommand
        assertTrue(ask.route.startsWith("saveCardCostRoute/"))
        // The route carries the cost text URL-encoded, so it is decoded before searching; 1.00 EUR
        // matches the 100 cents credited below.
        assertTrue(URLDecoder.decode(ask.route, "utf-8").contains("1.00 EUR"))
        // the rider agrees in the cost dialog, which hands the cost back to this screen
        screen.launch { viewModel.observeLifecycle(navigation.lifecycle) }
        // This command is taken off the queue without inspection, so the later nextCommand reads
        // the cost dialog's command.
        navigation.nextCommand()
        // The cost route is pushed onto the controller, so the cost view model's command acts on a
        // stack holding it above the methods screen.
        navigation.controller.navigate("saveCardCostRoute/y")
        // The cost view model shares the methods view model's router and the same channel; its
        // args repeat the asked cost of 100 cents, shown as 1.00 EUR, with the STRIPE provider.
        app.savecard.SaveCardCostViewModel(viewModel.router,
            PaymentsFixture.savedState(tormevan.app.ui.screens.savecardcost.SaveCardCostArgs(100, "1.00 EUR", null, "STRIPE")),
            navigation.channel).openSaveCardCost()
        // Executing the command applies it to the real controller, so the agreed cost reaches the
        // methods screen's entry.
        navigation.channel.execute(navigation.nextCommand()!!)

        // The card is saved only after the payer runs, so the test polls server state for it.
        until { fixture.payments.cards(fixture.account).isNotEmpty() }
        val success = navigation.nextCommand() as NavigateToCommand
        assertTrue(success.route.startsWith("paymentSuccessRoute/"))
        assertEquals("Visa •••• 4242", viewModel.loaded { it.paymentMethods.isNotEmpty() }.paymentMethods.single().title)
        // The save-card cost of 100 cents is credited to the account, whose balance the other
        // tests show at zero when nothing is paid.
        assertEquals(100L, fixture.account.balanceCents)
        // the action ends just after the success screen is sent
        until { viewModel.currentAddPaymentMethodAction().isEmpty() }
        // Exactly one secret was shown, so the flow opened the SDK once.
        assertEquals(1, StripeStandIn.shown.size)
    }

    @Test
    fun anAmountTheServerRefusesShowsItsErrorAndOpensNoCardSdk() = runBlocking {
        // A zero cost makes the server refuse the amount, so no secret exists and the sheet must
        // never be shown.
        fixture.payments.saveCardCents = 0
        val viewModel = viewModel()
        runSdkScreen(viewModel)

        viewModel.addPaymentMethod(addCardMethod(viewModel))

        assertTrue(PaymentsFixture.dialogOf(navigation.nextCommand())!!.contains("The amount must be above zero"))
        until { !PaymentMethodViewModel.isInProgress(viewModel.currentAddPaymentMethodAction()) }
        assertTrue(StripeStandIn.shown.isEmpty())
    }

    @Test
    fun leavingTheCardSdkWithoutPayingAddsNothing() = runBlocking {
        val viewModel = viewModel()
        runSdkScreen(viewModel)

        // addCard is called with a cost directly, skipping the cost dialog; no payer is set, so
        // nothing is paid.
        viewModel.addCard(100)

        until { StripeStandIn.shown.isNotEmpty() }
        until { viewModel.currentAddPaymentMethodAction().isEmpty() }
        // A 1 s wait is enough to show that no command follows; nextCommand returns null when none
        // arrives in time.
        assertNull("no success screen", navigation.nextCommand(1000))
        assertTrue(fixture.payments.cards(fixture.account).isEmpty())
        assertEquals(0L, fixture.account.balanceCents)
    }

    @Test
    fun aCardDeclinedInThePaymentSheetOpensNoPaymentError() = runBlocking {
        val viewModel = viewModel()
        runSdkScreen(viewModel)
        // The payer returns false, so no intent is paid.
        StripeStandIn.payer = { false }

        viewModel.addCard(100)

        until { StripeStandIn.shown.isNotEmpty() }
        until { !PaymentMethodViewModel.isInProgress(viewModel.currentAddPaymentMethodAction()) }
        // the payment sheet tells the rider itself; the payment error is for the methods paid without it
        assertNull(navigation.nextCommand(1000))
        assertTrue(fixture.payments.cards(fixture.account).isEmpty())
    }

    @Test
    fun paysOnTheProvidersPageWhenTheProviderIsNotTheCardSdk() = runBlocking {
        // A provider other than STRIPE sends the add action to the provider's web page instead of
        // the sheet.
        fixture.payments.paymentProvider = "WEB"
        // The amount of 500 in the args is what the web payment charges, as the balance check
        // shows.
        val viewModel = viewModel(PaymentMethodArgs("SHARING", amount = 500))

        viewModel.addPaymentMethod(addCardMethod(viewModel))

        val page = navigation.nextCommand() as NavigateToCommand
        assertTrue(page.route.startsWith("webPaymentRoute/"))
        val link = Moshi.Builder().build().adapter(tormevan.app.ui.screens.webpayment.WebPaymentArgs::class.java)
            .fromJson(URLDecoder.decode(page.route.removePrefix("webPaymentRoute/"), "utf-8"))!!.link
        // The route argument is URL-encoded JSON of WebPaymentArgs, and the payment id is the last
        // path segment of its link.
        val id = link.substringAfterLast("/")
        // Paying the web payment on the server directly stands for the rider finishing on the
        // page.
        fixture.payments.payWebPayment(fixture.state, id)
        assertEquals(500L, fixture.account.balanceCents)
        // the web payment screen reports the success: the methods load again
        fixture.payments.addCard(fixture.account, "Visa", "4242")
        screen.launch { viewModel.observeLifecycle(navigation.lifecycle) }
        // observeLifecycle is started before the result is written so that it sees the result; the
        // view model then loads the list again, now holding the added card.
        navigation.controller.getBackStackEntry("paymentMethodRoute/{argumentPlaceholder}").savedStateHandle["WebPaymentSuccessNavigationResult"] = true
        assertEquals(1, viewModel.loaded { it.paymentMethods.isNotEmpty() }.paymentMethods.size)
    }
    /** A view model with the rider's services and the screen's card payment SDK launcher, its results going back to it as the screen wires them. */
    private fun launcherScreen(): PaymentMethodViewModel {
        // the services as the dependency graph gives them: the rider (for the billing details) and the session's error sink
        val users = UserRepository(ApplicationProvider.getApplicationContext(), fixture.api(UserApi::class.java), fixture.preferences,
            Moshi.Builder().build(), navigation.channel, Dispatchers.IO)
        val viewModel = viewModel(services = ServiceContainer(requests, fixture.repository, users, requests.target))
        // The same mutable secret goes to the result dispatcher and to collectPaymentIntents, so
        // both work with the secret of the intent in flight.
        val clientSecret = mutableStateOf("")
        // Results come back through ResultDispatcher to the view model's error, after-payment and
        // cancel handlers, with STRIPE named as the provider after a payment.
        val results = payment2.ResultDispatcher(viewModel.logger, { _: Any? -> viewModel.onStripePaymentResultError() },
            { viewModel.navigateAfterPayment("STRIPE") }, { viewModel.onStripePaymentResultCanceled() }, clientSecret)
        val launcher = PaymentLauncher.create("pk_test_standin", null) { results.dispatch(it) }
        // The sheet's callback is empty: on this path, the launcher's results reach the view
        // model, not the sheet's.
        val sheet = PaymentSheet(Robolectric.buildActivity(ComponentActivity::class.java).setup().get()) {}
        val colors = AppColors(Color.Blue, Color.White, Color.White, Color.Black, Color.Gray, Color.Black, Color.Gray, Color.Red)
        screen.launch {
            viewModel.logger.collectPaymentIntents(navigation.channel, "paymentMethodRoute/{argumentPlaceholder}", launcher, colors, sheet,
                "Rider", mutableStateOf(true), clientSecret)
        }
        return viewModel
    }

    @Test
    fun aDeclinedBancontactPaymentShowsThePaymentError() = runBlocking {
        val viewModel = launcherScreen()
        StripeStandIn.payer = { false }

        // The intent is made for the method's own amount of 500 cents, as the next test checks.
        viewModel.addPaymentMethod(AddPaymentMethod("Bancontact", "STRIPE", "ADD_BANCONTACT", 500, icon = "bancontact"))

        // A decline on the launcher path ends on paymentErrorRoute, unlike the sheet path of
        // runSdkScreen, where a decline opens nothing.
        assertEquals("paymentErrorRoute", (navigation.nextCommand(60_000) as NavigateToCommand).route)
        until { viewModel.currentAddPaymentMethodAction().isEmpty() }
        assertEquals(0L, fixture.account.balanceCents)
    }

    @Test
    fun bancontactOpensTheCardSdkWithABancontactIntentOfTheMethodsAmount() = runBlocking {
        val viewModel = launcherScreen()

        viewModel.addPaymentMethod(AddPaymentMethod("Bancontact", "STRIPE", "ADD_BANCONTACT", 500, icon = "bancontact"))

        until { StripeStandIn.shown.isNotEmpty() }
        val intent = fixture.payments.intent(StripeStandIn.shown.single())
        assertEquals("BANCONTACT", intent.type)
        assertEquals(500L, intent.amountCents)
        // the rider leaves the SDK without paying: nothing is charged, the action ends and no success screen opens
        until { viewModel.currentAddPaymentMethodAction().isEmpty() }
        assertNull(navigation.nextCommand(1000))
        assertEquals(0L, fixture.account.balanceCents)
    }

    @Test
    fun idealAsksForTheBankOfTheMethodsDialogThenPaysTheAmountWithIt() = runBlocking {
        val users = UserRepository(ApplicationProvider.getApplicationContext(), fixture.api(UserApi::class.java), fixture.preferences,
            Moshi.Builder().build(), navigation.channel, Dispatchers.IO)
        val viewModel = viewModel(services = ServiceContainer(requests, fixture.repository, users, requests.target))
        // Banks are given as an id and a title; the second bank is returned later, so the id sent
        // with the payment can be checked against it.
        val banks = listOf(SelectionDialogItem("ing", "ING"), SelectionDialogItem("abn", "ABN AMRO"))

        viewModel.addPaymentMethod(AddPaymentMethod("iDEAL", "STRIPE", "ADD_IDEAL", 500, icon = "ideal", selectionDialog = SelectionDialog("Bank", banks)))

        val ask = (navigation.nextCommand() as NavigateToCommand).route
        assertTrue(ask.startsWith("selectionRoute/"))
        // The selection route carries the dialog's title, with its items mapped one to one into
        // SelectionItem.
        assertEquals(SelectionArgs("Bank", listOf(SelectionItem("ing", "ING"), SelectionItem("abn", "ABN AMRO"))),
            Moshi.Builder().build().adapter(SelectionArgs::class.java).fromJson(URLDecoder.decode(ask.removePrefix("selectionRoute/"), "utf-8")))
        // the dialog hands the chosen bank back: an IDEAL intent of the method's amount goes to the card SDK with it
        screen.launch { viewModel.observeLifecycle(navigation.lifecycle) }
        // Writing the chosen item into the methods entry's saved state stands for the selection
        // screen returning it.
        navigation.controller.getBackStackEntry("paymentMethodRoute/{argumentPlaceholder}").savedStateHandle["SelectionNavigationResult"] = banks[1]
        // The cast fails the test if anything other than a ConfirmPaymentIntent comes first; its
        // params carry the bank and the client secret.
        val confirm = (withTimeout(60_000) { viewModel.logger.e.receive() } as ConfirmPaymentIntent).params
        // The bank's id, not its shown title, reaches the iDEAL params: abn for ABN AMRO.
        assertEquals("abn", confirm.paymentMethodCreateParams!!.ideal!!.bank)
        // While the confirmation is out, the action still reads as in progress, keyed by the
        // method's ADD_IDEAL action.
        assertEquals(PaymentMethodViewModel.inProgressKey("ADD_IDEAL"), viewModel.currentAddPaymentMethodAction())
        val intent = fixture.payments.intent(confirm.clientSecret)
        assertEquals("IDEAL", intent.type)
        assertEquals(500L, intent.amountCents)
    }
}
