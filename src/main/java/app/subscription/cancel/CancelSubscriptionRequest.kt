package app.subscription.cancel

import app.cache3.CacheBuilder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first
import subscription.CancelSubscriptionCoroutine
import subscription.FetchFaqCoroutine

/**
 * The cancel request of the cancel dialog: cancels the subscription of the screen's arguments on
 * the repository's dispatcher; an ended session (401) signs out and goes home. ([completion] is
 * the unused continuation slot the callers pass.)
 */
class CancelSubscriptionRequest(
    private val viewModel: CancelSubscriptionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val repository = viewModel.jsonConverter
        CacheBuilder(
            CancelSubscriptionCoroutine(repository, viewModel.args.subscriptionId),
            repository.dispatcher,
            null,
            FetchFaqCoroutine(repository),
        ).dataState.first()
    }
}
