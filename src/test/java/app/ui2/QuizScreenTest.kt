/*
 * Shows QuizScreen on a ComposableViewModel fed by a SubscriptionRepository on the SignedInRider's
 * API, with demo subscriptions seeded for the rider's fleet. The test waits for the questions and
 * checks that an answer stays hidden until its question is tapped. It also expects back to pop
 * subscriptionsFaqRoute.
 */
package app.ui2

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.PopBackStackUpToCommand
import app.ui.composables.ComposableViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SubscriptionsArea
import subscription.SignedInRider
import subscription.SubscriptionApi
import subscription.SubscriptionRepository

/** The subscriptions' questions and answers screen (subscriptionsFaqRoute) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuizScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val rider = SignedInRider()

    @After
    fun tearDown() = rider.close()

    @Test
    fun listsTheFleetsQuestionsOpensAnAnswerOnTapAndGoesBack() {
        // Seeds the server state before the repository's first request, so the first load already
        // lists the questions.
        SubscriptionsArea.seedDemo(rider.state, rider.fleet)
        val repository = SubscriptionRepository(rider.api(SubscriptionApi::class.java), rider.users, rider.session, Dispatchers.IO, rider.moshi)
        val viewModel = ComposableViewModel(repository, LocalizationManager(rider.api(AppService::class.java)), rider.navigation)
        compose.setContent { QuizScreen(viewModel) }

        // The questions come over HTTP, so this polls for up to 60 s.
        compose.waitUntil(60_000) { compose.onAllNodesWithTextCount("Can I cancel?") > 0 }
        compose.onNodeWithText("What does a pass cover?").assertIsDisplayed()
        val answer = "Yes. The pass ends at once and is not renewed; the days already paid are not refunded."
        // A count of 0 shows the answer's text is nowhere in the tree before the tap.
        assertEquals(0, compose.onAllNodesWithTextCount(answer))

        compose.onNodeWithText("Can I cancel?").performClick()
        compose.onNodeWithText(answer).assertIsDisplayed()

        compose.onNodeWithContentDescription("back").performClick()
        assertEquals("subscriptionsFaqRoute", (rider.nextCommand() as PopBackStackUpToCommand).route)
    }

    /**
     * Counts matching nodes. Unlike onNodeWithText it does not fail when none exist, so it can be
     * polled and compared with 0.
     */
    private fun androidx.compose.ui.test.junit4.ComposeContentTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().size
}
