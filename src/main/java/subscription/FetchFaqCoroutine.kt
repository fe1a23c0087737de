package subscription

internal class FetchFaqCoroutine(
    val repository: SubscriptionRepository,
) {
    /**
     * Delegates to the repository refresher rather than calling the API.
     */
    suspend operator fun invoke() {
        repository.refresher.w()
    }
}
