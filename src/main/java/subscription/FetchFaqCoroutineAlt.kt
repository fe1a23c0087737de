/*
 * Makes the same single call to w() on the repository's refresher as FetchFaqCoroutine, but keeps
 * the repository private.
 */
package subscription

internal class FetchFaqCoroutineAlt(
    private val repository: SubscriptionRepository,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.refresher.w()
    }
}
