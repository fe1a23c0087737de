/*
 * Suspending action that posts a purchase for the subscription id given at construction and
 * returns the API's reply.
 */
package subscription

internal class PurchaseSubscriptionCoroutine(
    private val repository: SubscriptionRepository,
    private val subscriptionId: Int,
) : suspend () -> PurchaseResponse {
    override suspend operator fun invoke() = repository.api.purchaseSubscription(
        id = subscriptionId,
    )
}
