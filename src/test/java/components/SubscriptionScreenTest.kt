/*
 * Compose UI tests of SubscriptionScreen, hosted in a NavHost whose other routes are plain texts,
 * so that reaching them can be seen by their text. setUp seeds demo plans for the rider's fleet. A
 * test may then change the account or the fleet, and only after that calls show, which builds the
 * view model and its repositories from the rider. The view model's navigation commands go to
 * rider.navigation, and tests read them one by one with nextCommand. answerTheNextDialog acts out
 * a whole message dialog: it navigates to the route, builds the dialog's own view model from the
 * back-stack argument, presses its button and runs the close command it returns. navController
 * exists only once show has set the content.
 */
package components

import androidx.compose.material.Text
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import app.init.AppService
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.location.LocationRepository
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.preferences.SetUserFleetId
import api.ApiErrorViewModel
import app.tormevan.subscriptions.SubscriptionViewModel
import io.sentry.R0_2
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.ErrorReporter
import stubs.server.SubscriptionsArea
import subscription.SignedInRider
import subscription.SubscriptionApi
import subscription.SubscriptionRepository

/** The subscriptions screen (subscriptionsRoute) against the stand-in server: the area choice, the active card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionScreenTest {
    /**
     * Compose test rule that hosts the screen and provides waitUntil, node lookup and
     * runOnUiThread.
     */
    @get:Rule
    val compose = createComposeRule()
    /**
     * Source of the server state, the APIs, the preferences, the navigation channel and the
     * account; it is closed after each test.
     */
    private val rider = SignedInRider()
    /**
     * Set in setUp; tests use it to find a plan and activate it before the screen loads.
     */
    private lateinit var plans: SubscriptionsArea.Subscriptions
    /**
     * Assigned inside the composition, so reading it before show throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavHostController

    @Before
    fun setUp() {
        // Runs before each test, so every screen starts with the demo areas and plans for
        // rider.fleet.
        plans = SubscriptionsArea.seedDemo(rider.state, rider.fleet)
    }

    @After
    fun tearDown() = rider.close()

    private fun show() {
        // The repository talks to the rider's subscription API on Dispatchers.IO.
        val repository = SubscriptionRepository(rider.api(SubscriptionApi::class.java), rider.users, rider.session, Dispatchers.IO, rider.moshi)
        val app = rider.api(AppService::class.java)
        // The route argument is the URL-encoded form of an empty JSON object, as the screen would
        // receive it from navigation.
        val viewModel = SubscriptionViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode("{}", "utf-8"))), LocalizationManager(app), repository,
            rider.requestHolder(), rider.preferences, ErrorReporter(rider.navigation), rider.users,
            LocationRepository(ProfileRepository(rider.context, app, R0_2(1, rider.users, rider.navigation), Dispatchers.IO)),
        )
        // The channel is replaced so that the commands the screen sends reach rider.navigation,
        // where nextCommand picks them up.
        viewModel.eventChannel = rider.navigation
        compose.setContent {
            navController = rememberNavController()
            // The error route is a dialog destination, so the text it shows appears over the
            // screen while the screen stays on the back stack.
            NavHost(navController, "subscriptionsRoute") {
                composable("subscriptionsRoute") { SubscriptionScreen(viewModel, navController) }
                composable("cancelSubscriptionRoute/{argumentPlaceholder}") { Text("cancel dialog") }
                dialog("apiErrorRoute/{argumentPlaceholder}") { Text("message dialog") }
            }
        }
    }

    /**
     * Polls the semantics tree for up to 60 seconds until any node carries the text; if none
     * appears, waitUntil throws and the test fails.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** The selected plan's Buy, once it can be pressed. */
    private fun buy() {
        waitFor("subscription.purchase.button")
        // assertIsEnabled throws while the button is disabled, and runCatching turns that into
        // false so waitUntil keeps polling.
        compose.waitUntil(60_000) { runCatching { compose.onNodeWithText("subscription.purchase.button").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("subscription.purchase.button").performClick()
    }

    /**
     * The next message the screen sends opens as the message dialog over it, as the app's graph shows it,
     * and is answered with its button; its route is given back.
     */
    private fun answerTheNextDialog(): String {
        // The cast fails the test if the screen's next command is anything other than a
        // navigation.
        val dialog = rider.nextCommand() as NavigateToCommand
        // Navigation must run on the UI thread; waitForIdle then lets the dialog compose before it
        // is checked.
        compose.runOnUiThread { navController.navigate(dialog.route) }
        compose.waitForIdle()
        compose.onNodeWithText("message dialog").assertIsDisplayed()
        val dialogNavigation = NavigationChannel()
        // The dialog's view model is rebuilt from the still-encoded argument of the current
        // back-stack entry; the !! throws if the entry has no arguments.
        val answer = ApiErrorViewModel(
            LocalizationManager(rider.api(AppService::class.java)),
            SavedStateHandle(mapOf("argumentPlaceholder" to navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"))), dialogNavigation,
        )
        answer.onButtonClick(true)
        // Waits for the command the dialog sends to close itself after its button was pressed.
        val close = runBlocking { dialogNavigation.commands.first() }
        // The channel can only carry out the command once it has the nav controller, so both steps
        // run together on the UI thread.
        compose.runOnUiThread { dialogNavigation.navController = navController; dialogNavigation.execute(close) }
        compose.waitForIdle()
        return dialog.route
    }

    @Test
    fun theAreaSelectorOpensTheAreaChoiceAndTheChosenAreaListsItsPlans() {
        show()
        waitFor("subscription.area")
        waitFor("City center")

        // (their click actions: a tap's down and up can straddle a redraw of the list that drops it)
        compose.onNodeWithText("City center").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("subscription.area.select")
        compose.onNodeWithText("Airport").performSemanticsAction(SemanticsActions.OnClick)

        // the airport's own prices, and the selector names the chosen area
        waitFor("12.99 EUR · 7 days")
        compose.onNodeWithText("Airport").assertIsDisplayed()
        // The area list has closed once its select title no longer appears anywhere.
        assertEquals(0, compose.onAllNodes(hasText("subscription.area.select")).fetchSemanticsNodes().size)
    }

    @Test
    fun aFleetWithNeitherPlansNorAreasShowsThePlaceholder() {
        // The new fleet has no plans or areas, and the preference edit makes it the user's fleet
        // before the screen loads.
        val other = rider.state.addFleet("Bikes", null, false)
        runBlocking {
            // The SetUserFleetId value is cast to the edit block type that DataStore's edit
            // expects.
            @Suppress("UNCHECKED_CAST")
            rider.preferences.dataStore.edit(SetUserFleetId(other.id, null) as suspend (MutablePreferences) -> Unit)
        }
        show()
        waitFor("subscription.placeholder.title")
        assertEquals(0, compose.onAllNodes(hasText("subscription.purchase.button")).fetchSemanticsNodes().size)
    }

    @Test
    fun theActiveSubscriptionsCardShowsItsUsageWhereItIsValidAndCancels() {
        // Takes the first area of the rider's fleet and its plan titled Month pass; first throws
        // NoSuchElementException when there is none.
        val month = plans.plansOf(plans.areas(rider.fleet.id).first()).first { it.title == "Month pass" }
        // Activated before show, so the screen's first load already finds the active subscription.
        plans.activate(rider.account.id, month)
        show()
        waitFor("Month pass")
        waitFor("unlocks")
        // Each row is scrolled into view first, so assertIsDisplayed checks it where the rider
        // would see it.
        compose.onNodeWithText("unlocks").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("Next payment").performScrollTo().assertIsDisplayed()

        // Opens the list of areas the plan is valid in; Airport appearing confirms it opened
        // before it is closed.
        compose.onNodeWithText("subscription.valid.in").performScrollTo().performClick()
        waitFor("Airport")
        compose.onNodeWithText("close.button").performClick()
        // the vehicle types it is valid for, each by its text
        compose.onNodeWithText("subscription.valid.for").performScrollTo().performClick()
        waitFor("vehicle_type_scooter")
        compose.onNodeWithText("close.button").performClick()

        compose.onNodeWithText("subscription.cancel.button").performScrollTo().performClick()
        compose.waitForIdle()
        // The cancel route carries its argument URL-encoded; decoded, it must be exactly the JSON
        // holding the activated plan's id.
        val route = URLDecoder.decode(navController.currentBackStackEntry!!.arguments!!.getString("argumentPlaceholder"), "utf-8")
        assertEquals("{\"subscriptionId\":${month.id}}", route)
    }

    @Test
    fun aPurchaseShowsTheSuccessDialogWhichItsOkCloses() {
        // A balance of 5 000 cents lets the purchase through without asking for a payment method.
        rider.account.balanceCents = 5_000
        show()
        buy()

        // the purchase is confirmed on the message dialog
        answerTheNextDialog()

        // as the first commit's success dialog: a 🎉, its text and the OK button, which closes it
        waitFor("subscription.purchase.success")
        compose.onNodeWithText("\uD83C\uDF89").assertIsDisplayed()
        compose.onNodeWithText("alert.ok").performClick()
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodes(hasText("subscription.purchase.success")).fetchSemanticsNodes().size)
    }

    @Test
    fun tooLittleMoneyWithoutACardAsksForAPaymentMethodAndContinueOpensIt() {
        rider.account.balanceCents = 200
        show()
        buy()

        // the purchase is confirmed first, then the server's question comes, each answered with its button
        for (expected in listOf("subscription.confirmation.message", "Add a payment method")) {
            val route = answerTheNextDialog()
            assertTrue(route, URLDecoder.decode(route, "utf-8").contains(expected))
        }

        // After both dialogs the screen's next command must open the payment method screen, with
        // an amount of 799 in its decoded route.
        val open = rider.nextCommand() as NavigateToCommand
        assertTrue(open.route, open.route.startsWith("paymentMethodRoute/"))
        assertTrue(URLDecoder.decode(open.route, "utf-8").contains("\"amount\":799"))
    }
}
