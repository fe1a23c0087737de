/*
 * Runs the card payment path of PaymentMethodViewModel with a card whose payment needs the bank's
 * confirmation, then checks the rider's balance and navigation. payFlow assembles three parts. The
 * first is the view model. The second is a ResultDispatcher that turns launcher results into an
 * error report, post-payment navigation or a reset. The third is a coroutine on the screen scope
 * that collects payment intents and hands them to the PaymentLauncher. StripeStandIn.payer decides
 * how the bank's step ends, and StripeStandIn.shown counts the steps shown. That state is held
 * outside the test instance, so it is reset before and after each test. Main is swapped for an
 * unconfined test dispatcher so work launched on it runs at once.
 */
package payment2

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.DispatchAdapter
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.payment2.PaymentsFixture
import app.payment2.TestNavigation
import app.payment3.PaymentMethodViewModel
import app.payment3.PendingRequest
import com.stripe.android.StripeStandIn
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.paymentsheet.PaymentSheet
import io.sentry.android.core.d_2
import io.sentry.internal.debugmeta.PaymentPageLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import services.ServiceContainer
import theme.AppColors
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

/**
 * Confirming a payment intent that the bank asks the rider to confirm (3-D Secure): the card
 * payment SDK's launcher (a stand-in) runs the bank's step, then the server settles the intent.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfirmPaymentIntentTest {
    private lateinit var fixture: PaymentsFixture
    private lateinit var navigation: TestNavigation
    private lateinit var screen: CoroutineScope
    /**
     * This is lazy because fixture and navigation are only set in setUp; building requests earlier
     * would touch the uninitialised fixture.
     */
    private val requests by lazy { fixture.requests(navigation.channel) }
    /**
     * The dispatcher's error callback fills this list, and the last test polls it.
     */
    private val errors = mutableListOf<Any?>()

    @Before
    fun setUp() {
        // This must come before the scope below is built on Dispatchers.Main, so that the scope
        // runs on the test dispatcher.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        fixture = PaymentsFixture()
        navigation = TestNavigation(ApplicationProvider.getApplicationContext(), "homeRoute", "paymentMethodRoute/{argumentPlaceholder}")
        // With SupervisorJob, a failing child does not cancel the scope's other children. The
        // scope is cancelled in tearDown, so the collection ends with the test.
        screen = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        StripeStandIn.reset()
    }

    @After
    fun tearDown() {
        // The collector is stopped before the fixture it uses is closed, and Main is restored
        // last.
        screen.cancel()
        fixture.close()
        StripeStandIn.reset()
        Dispatchers.resetMain()
    }

    /** The pay flow of the payment methods screen with the card SDK wired as the screen wires it. */
    private fun payFlow(amount: Long): PaymentMethodViewModel {
        val events = d_2(null, requests, fixture.repository)
        val viewModel = PaymentMethodViewModel(
            PaymentsFixture.savedState(PaymentMethodArgs("SHARING", amount = amount)), fixture.repository,
            LocalizationManager(fixture.api(AppService::class.java)), requests, navigation.channel, events,
            ServiceContainer(requests, fixture.repository, null, null), PaymentPageLauncher(navigation.channel), fixture.gateway,
        )
        // The same state object, starting empty, goes to both the dispatcher and the collector
        // below.
        val clientSecret = mutableStateOf("")
        // The three callbacks, in order: record an error, navigate after a STRIPE payment, and
        // reset the view model's snapshot state.
        val results = ResultDispatcher(events, { message: Any? -> errors.add(message) }, { viewModel.navigateAfterPayment("STRIPE") },
            { viewModel.resetSnapshotState() }, clientSecret)
        val launcher = PaymentLauncher.create("pk_test_standin", null) { results.dispatch(it) }
        val sheet = PaymentSheet(Robolectric.buildActivity(ComponentActivity::class.java).setup().get()) {}
        val colors = AppColors(Color.Blue, Color.White, Color.White, Color.Black, Color.Gray, Color.Black, Color.Gray, Color.Red)
        // The unconfined dispatcher starts the collector at once, so it is already collecting
        // before payWithCard runs.
        screen.launch {
            events.collectPaymentIntents(navigation.channel, "paymentMethodRoute/{argumentPlaceholder}", launcher, colors, sheet, "Rider",
                mutableStateOf(true), clientSecret)
        }
        return viewModel
    }

    @Test
    fun theBanksStepThenTheServerSettlesThePayment() = runBlocking {
        // requiresAction is set on the card so its charge needs the extra bank step.
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242").apply { requiresAction = true }
        val viewModel = payFlow(1000)
        // while the bank asks, the card shows as paying (the screen's rows wait, so no second charge starts)
        var whileTheBankAsks: PendingRequest? = null
        // The payer saves pendingRequest at the moment the bank step runs, confirms the action on
        // the server with the secret it is given, and reports success by returning true.
        StripeStandIn.payer = { secret -> whileTheBankAsks = viewModel.pendingRequest.value; fixture.payments.confirmAction(secret); true }

        viewModel.payWithCard(card.id)

        val success = navigation.nextCommand() as NavigateToCommand
        assertTrue(success.route.startsWith("paymentSuccessRoute/"))
        assertEquals(PendingRequest(card.id, true), whileTheBankAsks)
        assertEquals(1, StripeStandIn.shown.size)
        // One bank step was shown, and the full 1000 cents reached the balance once.
        assertEquals(1000L, fixture.account.balanceCents)
    }

    @Test
    fun aBankStepLeftUnfinishedChargesNothing() = runBlocking {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242").apply { requiresAction = true }
        val viewModel = payFlow(1000)

        viewModel.payWithCard(card.id)

        // This test assigns no payer, so it first waits until the bank step has been shown, and
        // only then checks that nothing followed.
        withTimeout(60_000) { while (StripeStandIn.shown.isEmpty()) delay(20) }
        // nextCommand(300) returns null when no command arrives within the wait, so no success
        // page opened.
        assertEquals(null, navigation.nextCommand(300))
        assertEquals(0L, fixture.account.balanceCents)
        // currentAddPaymentMethodAction is still empty after the unfinished bank step.
        assertEquals("", viewModel.currentAddPaymentMethodAction())
    }

    @Test
    fun anIntentTheServerDidNotGetPaidForIsNotSettled() = runBlocking {
        val card = fixture.payments.addCard(fixture.account, "Visa", "4242").apply { requiresAction = true }
        // the bank's step fails in the launcher: the server, asked about the intent, still waits for the rider
        StripeStandIn.payer = { false }
        val viewModel = payFlow(1000)

        viewModel.payWithCard(card.id)

        // An entry in errors is the only sign of this outcome, so the test polls it before
        // checking that nothing was charged.
        withTimeout(60_000) { while (errors.isEmpty()) delay(20) }
        assertEquals(0L, fixture.account.balanceCents)
    }
}
