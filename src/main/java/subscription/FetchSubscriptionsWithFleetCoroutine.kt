/*
 * Suspending action that reads a fleet id from fleetIdProvider.fetchRideCount() and returns the
 * FAQ the API gives for that fleet.
 */
package subscription

import tormevan.rider.data.subscription.Faq

internal class FetchSubscriptionsWithFleetCoroutine(
    private val repository: SubscriptionRepository,
) : suspend () -> Faq {
    override suspend operator fun invoke() = repository.api.fetchFaq(
        fleetId = repository.fleetIdProvider.fetchRideCount(),
    )
}
