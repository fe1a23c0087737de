/*
 * Exercises CancelSubscriptionViewModel against the test server with seeded subscription plans. A
 * confirmed cancel pops the dialog with a SubscriptionCanceledResult and removes the active
 * subscription. A refused cancel opens an error dialog and ends loading. Dismissing pops the
 * dialog without a result and without any server call. One test renders the real dialog composable
 * with the view model placed in a ViewModelStore, so its button taps reach that same instance.
 * Whether a test activates the chosen plan for the rider decides whether the server accepts the
 * cancel.
 */
package app.subscription.cancel

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import java.net.URLDecoder
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import mlkit.common.AlertDialogs
import stubs.server.SubscriptionsArea
import subscription.SignedInRider
import subscription.SubscriptionApi
import subscription.SubscriptionRepository
import subscription.awaitUntil

/** The cancel dialog's view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CancelSubscriptionViewModelTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var rider: SignedInRider
    private lateinit var plans: SubscriptionsArea.Subscriptions
    private lateinit var month: SubscriptionsArea.Plan

    @Before
    fun setUp() {
        rider = SignedInRider()
        plans = SubscriptionsArea.seedDemo(rider.state, rider.fleet)
        // Takes the second plan of the fleet's first area; if plansOf returns fewer than two
        // plans, the index throws.
        month = plans.plansOf(plans.areas(rider.fleet.id).first())[1]
    }

    @After
    fun tearDown() = rider.close()

    /**
     * Builds the view model the way the navigation graph does: the subscription id goes in as
     * URL-encoded JSON under argumentPlaceholder, which is the key the view model reads from its
     * saved state.
     */
    private fun viewModel(subscriptionId: Int): CancelSubscriptionViewModel {
        // The repository runs its calls on Dispatchers.IO, off the test thread, so the results are
        // read back through nextCommand and not returned directly.
        val repository = SubscriptionRepository(rider.api(SubscriptionApi::class.java), rider.users, rider.session, Dispatchers.IO, rider.moshi)
        val args = URLEncoder.encode("{\"subscriptionId\":$subscriptionId}", "utf-8")
        return CancelSubscriptionViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to args)), LocalizationManager(rider.api(AppService::class.java)),
            rider.navigation, rider.requestHolder(), repository,
        )
    }

    @Test
    fun confirmingCancelsTheSubscriptionAndHandsTheResultBack() {
        plans.activate(rider.account.id, month)
        val viewModel = viewModel(month.id)

        viewModel.onPositiveButtonClick()

        val back = rider.nextCommand() as PopBackStackUpToCommand
        // The pop targets the dialog's own route pattern and is inclusive, so the dialog itself
        // leaves the back stack along with everything above it.
        assertEquals("cancelSubscriptionRoute/{argumentPlaceholder}", back.route)
        assertTrue(back.inclusive)
        assertEquals("SubscriptionCanceledResult", back.result!!.key)
        assertSame(SubscriptionCanceledData.instance, back.result!!.result)
        assertNull(plans.activeOf(rider.account.id))
        // loading stays on while the dialog closes
        assertTrue(viewModel.loadingState.value as Boolean)
    }

    @Test
    fun theDialogsCancelButtonCancelsTheSubscription() {
        plans.activate(rider.account.id, month)
        val viewModel = viewModel(month.id)
        // the dialog takes its view model from the screen's store (the graph's factory made it there)
        val store = androidx.lifecycle.ViewModelStore()
        // The key follows ViewModelProvider's default key format for this class, so the
        // viewModel() lookup inside the dialog finds this instance instead of creating a new one.
        store.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + CancelSubscriptionViewModel::class.java.canonicalName, viewModel)
        val owner = object : androidx.lifecycle.ViewModelStoreOwner { override val viewModelStore = store }
        compose.setContent {
            androidx.compose.runtime.CompositionLocalProvider(androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner provides owner) {
                AlertDialogs.showCancelSubscriptionDialog(null, currentComposer, 0)
            }
        }

        // The node texts are the localization keys themselves, because that is what the dialog
        // renders in this setup.
        compose.onNodeWithText("alert.cancel.subscription.title").assertExists()
        compose.onNodeWithText("prompt_cancel").performClick()

        assertEquals("cancelSubscriptionRoute/{argumentPlaceholder}", (rider.nextCommand() as PopBackStackUpToCommand).route)
        assertNull(plans.activeOf(rider.account.id))
    }

    @Test
    fun aRefusedCancellationEndsLoadingAndShowsTheServersMessage() {
        // The plan is never activated here, so the server refuses the cancel and sends its
        // no-such-subscription message.
        val viewModel = viewModel(month.id)

        viewModel.onPositiveButtonClick()

        val dialog = rider.nextCommand() as NavigateToCommand
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("You have no such subscription."))
        awaitUntil("loading ends") { viewModel.loadingState.value == false }
    }

    @Test
    fun dismissingKeepsTheSubscription() {
        plans.activate(rider.account.id, month)

        val viewModel = viewModel(month.id)
        viewModel.onDismissRequest()

        val back = rider.nextCommand() as PopBackStackUpToCommand
        // no cancelling starts (it would show loading)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // Because the main looper was idled first, any work the dismissal had launched would
        // already have run, so false here shows that no cancel began.
        assertEquals(false, viewModel.loadingState.value)
        assertEquals("cancelSubscriptionRoute/{argumentPlaceholder}", back.route)
        assertNull(back.result)
        assertNotNull(plans.activeOf(rider.account.id))
        // The request log confirms that no cancel call reached the server at all.
        assertFalse(rider.state.requestLog().any { it.contains("subscriptions/cancel") })
    }
}
