/*
 * Fetches the subscription list for the user's position. It first awaits locationProvider for the
 * fleet, coordinates and area, then passes them with the device's time zone to the subscriptions
 * API and returns that response.
 */
package subscription

import java.util.TimeZone
import tormevan.rider.data.subscription.SubscriptionsResponse

internal class FetchSubscriptionsFromLocationCoroutine(
    private val locationProvider: suspend () -> SubscriptionFetcherArgs,
    private val repository: SubscriptionRepository,
) : suspend () -> SubscriptionsResponse {
    override suspend operator fun invoke(): SubscriptionsResponse {
        // Awaited on every invoke, so each fetch uses freshly supplied arguments.
        val args = locationProvider()
        return repository.api.fetchSubscriptions(
            timezone = TimeZone.getDefault().id,
            fleetId = args.fleetId,
            userLongitude = args.userLongitude,
            userLatitude = args.userLatitude,
            areaId = args.areaId,
        )
    }
}
