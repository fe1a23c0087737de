/*
 * Suspending action that only calls w() on the repository's refresher and returns nothing.
 */
package subscription

internal class FetchFaqCoroutine(
    val repository: SubscriptionRepository,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.refresher.w()
    }
}
