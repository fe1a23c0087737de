/*
 * Builds the arguments for fetching the subscription list each time it is invoked, from the view
 * model's latest location, its area and its fetchRideCount value.
 */
package app.tormevan.subscriptions

import app.preferences.getDispatcher
import kotlinx.coroutines.flow.first
import subscription.SubscriptionFetcherArgs

internal class LocationLoader(
    private val viewModel: SubscriptionViewModel,
) : suspend () -> SubscriptionFetcherArgs {

    override suspend operator fun invoke(): SubscriptionFetcherArgs {
        val location = viewModel.preferences.latestLocation.value
        val latitude = location?.latitude
        val longitude = location?.longitude
        // The area chosen on screen wins. Only when it is null is the stored default read, taken
        // from the first emitted value.
        val areaId = viewModel.argsStateHolder.value
            ?: viewModel.userProfile.getDispatcher().first().subscriptionsDefaultAreaId
        val fleetId = viewModel.locationSource.fetchRideCount()

        return SubscriptionFetcherArgs(latitude, longitude, areaId, fleetId)
    }
}
