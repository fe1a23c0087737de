package app.tormevan.subscriptions

import kotlinx.coroutines.flow.first
import subscription.SubscriptionFetcherArgs

class LocationLoader(
    private val viewModel: SubscriptionViewModel,
) {

    /**
     * Latitude and longitude stay null when no location is known yet.
     */
    suspend operator fun invoke(): SubscriptionFetcherArgs {
        val location = viewModel.preferences.locationProvider.locationState.value
        val latitude = location?.latitude
        val longitude = location?.longitude
        // The navigation argument wins; the stored default area is read only when it is null.
        val areaId = viewModel.argsStateHolder.value
            ?: viewModel.userProfile.getDispatcher().first().subscriptionsDefaultAreaId
        val fleetId = viewModel.locationSource.fetchRideCount()

        return SubscriptionFetcherArgs(latitude, longitude, areaId, fleetId)
    }
}
