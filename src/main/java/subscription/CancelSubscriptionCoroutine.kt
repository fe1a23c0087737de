/*
 * Suspending action that asks the subscription API to cancel the subscription whose id was given
 * at construction, returning nothing.
 */
package subscription

internal class CancelSubscriptionCoroutine(
    private val repository: SubscriptionRepository,
    private val subscriptionId: Int,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.api.cancelSubscription(id = subscriptionId)
    }
}
