package subscription

internal class FetchSubscriptionsCoroutine(
    val remoteProvider: SubscriptionRepository,
) {
    /**
     * Delegates to the repository refresher rather than calling the API.
     */
    suspend operator fun invoke() {
        remoteProvider.refresher.w()
    }
}
