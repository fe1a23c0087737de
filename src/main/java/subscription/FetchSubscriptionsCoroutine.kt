/*
 * Suspending action that calls w() on the refresher of the repository held as remoteProvider.
 */
package subscription

internal class FetchSubscriptionsCoroutine(
    val remoteProvider: SubscriptionRepository,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        remoteProvider.refresher.w()
    }
}
