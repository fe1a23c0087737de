/*
 * Tests SubscriptionViewModel for a signed-in rider whose server is seeded with
 * SubscriptionsArea's demo plans and areas. setUp builds the repository and view model from the
 * rider's api, users, session, preferences and navigation, and points eventChannel at the rider's
 * navigation. It then collects purchaseState on Main into latest and waits for the first list, so
 * every test starts from it. The tests drive clicks and dialog results, then follow the outcome
 * through nextCommand, the seeded plans' activeOf, the account balance and the view model's
 * uiState, isLoading and selected area. Buying without the threshold follows the order: ask,
 * answer with the result code, then purchase.
 */
package app.tormevan.subscriptions

import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationCommand
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import io.sentry.R0_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.ErrorReporter
import stubs.server.SubscriptionsArea
import subscription.SignedInRider
import subscription.SubscriptionApi
import subscription.SubscriptionRepository
import subscription.awaitUntil
import tormevan.rider.data.subscription.SubscriptionsResponse

/** The subscriptions screen's view model against the stand-in server: the list, buying, areas. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionViewModelTest {
    private lateinit var rider: SignedInRider
    private lateinit var plans: SubscriptionsArea.Subscriptions
    private lateinit var viewModel: SubscriptionViewModel
    /**
     * This holds the last list emitted by purchaseState, written by the collector started in
     * setUp. It is null until the first emission, and a test may clear it to wait for a fresh one.
     */
    private var latest: SubscriptionsResponse? = null

    @Before
    fun setUp() {
        rider = SignedInRider()
        plans = SubscriptionsArea.seedDemo(rider.state, rider.fleet)
        val repository = SubscriptionRepository(
            rider.api(SubscriptionApi::class.java), rider.users, rider.session, kotlinx.coroutines.Dispatchers.IO, rider.moshi,
        )
        // The screen's argument is an empty JSON object, URL-encoded the way a route would carry
        // it.
        val args = SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode("{}", "utf-8")))
        viewModel = SubscriptionViewModel(
            args, LocalizationManager(rider.api(AppService::class.java)), repository, rider.requestHolder(),
            rider.preferences, ErrorReporter(rider.navigation), rider.users,
            LocationRepository(ProfileRepository(rider.context, rider.api(AppService::class.java), R0_2(1, rider.users, rider.navigation), kotlinx.coroutines.Dispatchers.IO)),
        )
        // It is assigned after construction so the dialogs and navigation the view model emits
        // land in the rider's navigation, which nextCommand reads.
        viewModel.eventChannel = rider.navigation
        // the screen collects the list while it shows
        rider.scope.launch(kotlinx.coroutines.Dispatchers.Main) { viewModel.purchaseState.collect { latest = it } }
        // This blocks until the collector has stored a list, so the tests can use latest!!
        // directly.
        awaitUntil("the list") { latest != null }
    }

    @After
    fun tearDown() = rider.close()

    private fun nextCommand(): NavigationCommand = rider.nextCommand()

    @Test
    fun listsThePlansOfTheFleetsFirstAreaAndSelectsTheFirst() {
        val list = latest!!
        assertEquals(listOf("Week pass", "Month pass"), list.subscriptions.map { it.title })
        assertEquals(listOf("City center", "Airport"), list.areas.map { it.title })
        assertFalse(list.isActiveSubscriptionFlow)
        assertTrue(list.isFaqAvailable)
        // The selection lives in uiState apart from the list, so it is awaited rather than read at
        // once.
        awaitUntil("the selection") { viewModel.uiState.value.selectedSubscription != null }
        assertEquals("Week pass", viewModel.uiState.value.selectedSubscription!!.title)
        assertEquals(list.selectedAreaId, viewModel.selectedArea.value)
    }

    @Test
    fun buyingFromTheWalletActivatesThePlanAndShowsTheSuccess() {
        rider.account.balanceCents = 5_000
        // the month pass, not the week pass the screen selects first
        val month = latest!!.subscriptions[1]
        // The week pass is clicked and then the month pass, so the selection ends on the later
        // click.
        viewModel.onSubscriptionClick(latest!!.subscriptions[0])
        viewModel.onSubscriptionClick(month)

        viewModel.onPurchaseClick()

        // the rider is asked first; the plan is bought once the dialog's answer comes back
        val ask = nextCommand() as NavigateToCommand
        // The route has the form name/argument, so only the part after the first '/' is decoded
        // and searched.
        val askArgs = URLDecoder.decode(ask.route.substringAfter('/'), "utf-8")
        assertTrue(askArgs, askArgs.contains("\"resultCode\":\"purchaseConfirmationResultCode\""))
        assertTrue(askArgs, askArgs.contains("subscription.confirmation.message"))
        // Nothing is bought while the question is still open.
        assertNull(plans.activeOf(rider.account.id))
        // Handing back the confirmation result code is the answer that lets the purchase go ahead.
        viewModel.onDialogResult(viewModel.purchaseConfirmationResultCode)

        awaitUntil("the success") { viewModel.uiState.value.showPurchaseSuccessDialog }
        assertEquals(month.id, plans.activeOf(rider.account.id)!!.plan.id)
        // The month pass takes 2 999 cents from the wallet, so 5 000 becomes 2 001.
        assertEquals(5_000L - 2_999, rider.account.balanceCents)
        // the list is loaded again: only the active plan, nothing left to buy
        awaitUntil("the active plan") { latest!!.isActiveSubscriptionFlow }
        assertEquals(listOf(month.id), latest!!.subscriptions.map { it.id })
        awaitUntil("loading ends") { !viewModel.isLoading.value }
        // The selection is cleared once the purchase and reload are done.
        assertNull(viewModel.uiState.value.selectedSubscription)
    }

    @Test
    fun tooLittleMoneyWithoutACardAsksForAPaymentMethodAndItsAnswerOpensIt() {
        // 200 cents is below the price of the first plan, which the next line selects.
        rider.account.balanceCents = 200
        viewModel.onSubscriptionClick(latest!!.subscriptions.first())

        viewModel.onPurchaseClick()
        // This discards the confirmation question, whose answer is given on the next line.
        nextCommand()
        viewModel.onDialogResult(viewModel.purchaseConfirmationResultCode)

        val dialog = nextCommand() as NavigateToCommand
        val args = URLDecoder.decode(dialog.route.substringAfter('/'), "utf-8")
        assertTrue(args, args.contains("\"resultCode\":\"openPaymentMethodResultCode\""))
        assertTrue(args, args.contains("Add a payment method"))
        awaitUntil("loading ends") { !viewModel.isLoading.value }
        // 799 is the week pass's 999 minus the 200 balance, which is the amount still missing.
        assertEquals(799L, viewModel.openPaymentMethodAmount)
        assertNull(plans.activeOf(rider.account.id))

        viewModel.onDialogResult(viewModel.openPaymentMethodResultCode)

        val open = nextCommand() as NavigateToCommand
        assertTrue(open.route, open.route.startsWith("paymentMethodRoute/"))
        // The same 799 travels in the JSON arguments of the payment method route.
        assertTrue(URLDecoder.decode(open.route, "utf-8").contains("\"amount\":799"))
    }

    @Test
    fun fromTheListsThresholdOnThePlanIsBoughtWithoutAsking() {
        // With the threshold at 999, the 999 week pass is bought without the confirmation dialog.
        plans.skipConfirmDialogFromAmount = 999L
        // latest is cleared and the purchase flow refreshed, so the wait below only passes on a
        // list loaded after the threshold was set.
        latest = null
        viewModel.purchaseFlow.refreshTimestamp()
        awaitUntil("the list with the threshold") { latest?.skipConfirmDialogFromAmount == 999L }
        rider.account.balanceCents = 5_000
        val week = latest!!.subscriptions.first { it.amount == 999L }
        viewModel.onSubscriptionClick(week)

        viewModel.onPurchaseClick()

        awaitUntil("the success") { viewModel.uiState.value.showPurchaseSuccessDialog }
        assertEquals(week.id, plans.activeOf(rider.account.id)!!.plan.id)
    }

    @Test
    fun anotherAreaListsItsPlansAndBecomesTheDefault() {
        val airport = latest!!.areas.first { it.title == "Airport" }

        viewModel.onAreaSelected(airport.id)

        awaitUntil("the airport plans") { latest!!.selectedAreaId == airport.id }
        // The airport area lists plans at 1 299 and 3 499 cents instead of the first area's 999
        // and 2 999.
        assertEquals(listOf(1299L, 3499L), latest!!.subscriptions.map { it.amount })
        // The chosen area is also stored as subscriptionsDefaultAreaId; runBlocking reads the
        // stored preferences again on every check of the condition.
        awaitUntil("the stored default") {
            runBlocking { rider.preferences.dispatcher.first().subscriptionsDefaultAreaId } == airport.id
        }
        assertFalse(viewModel.uiState.value.isSubscriptionsForAreaLoading)
    }
}
