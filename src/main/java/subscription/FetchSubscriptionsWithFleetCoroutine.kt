package subscription

internal class FetchSubscriptionsWithFleetCoroutine(
    private val repository: SubscriptionRepository,
) {
    /**
     * Despite its name, this loads the FAQ for the current fleet.
     */
    suspend operator fun invoke() = repository.api.fetchFaq(
        fleetId = repository.fleetIdProvider.fleetId(),
    )
}
