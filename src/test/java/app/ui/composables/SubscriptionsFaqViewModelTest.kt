/*
 * Builds ComposableViewModel on a SubscriptionRepository for a signed-in rider whose fleet is
 * seeded with the demo subscriptions. It collects the questions flow on Main and waits until a
 * list arrives. The test then checks the question titles and one answer, and that onBackClick
 * sends a PopBackStackUpTo command for the FAQ route.
 */
package app.ui.composables

import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SubscriptionsArea
import subscription.SignedInRider
import subscription.SubscriptionApi
import subscription.SubscriptionRepository
import subscription.awaitUntil
import tormevan.rider.data.subscription.Question

/** The subscriptions' questions and answers through their view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionsFaqViewModelTest {
    private lateinit var rider: SignedInRider

    @Before
    fun setUp() {
        rider = SignedInRider()
    }

    @After
    fun tearDown() = rider.close()

    @Test
    fun showsTheQuestionsOfTheRidersFleetAndGoesBack() {
        // Seeding happens before the repository and view model exist, so the first load already
        // finds the questions.
        SubscriptionsArea.seedDemo(rider.state, rider.fleet)
        val repository = SubscriptionRepository(rider.api(SubscriptionApi::class.java), rider.users, rider.session, Dispatchers.IO, rider.moshi)
        val viewModel = ComposableViewModel(repository, LocalizationManager(rider.api(AppService::class.java)), rider.navigation)
        var shown: List<Question>? = null
        // shown stays null until the first emission, and the wait below relies on that.
        rider.scope.launch(Dispatchers.Main) { viewModel.questions.collect { shown = it } }

        awaitUntil("the questions") { shown != null }

        assertEquals(listOf("What does a pass cover?", "Can I cancel?"), shown!!.map { it.title })
        // The full answer text of the second question is compared, not just its presence.
        assertEquals("Yes. The pass ends at once and is not renewed; the days already paid are not refunded.", shown!![1].description)
        viewModel.onBackClick()
        assertEquals("subscriptionsFaqRoute", (rider.nextCommand() as PopBackStackUpToCommand).route)
    }
}
