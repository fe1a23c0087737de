package app.screen

import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.flow.first

/**
 * Suspends on the owner's location updates, then pops the mandatory-location route.
 */
internal class LocationRouteNavigator(
    private val owner: HomeRouteState
) {
    /**
     * Navigation waits until the updates call returns.
     */
    suspend operator fun invoke() {
        owner.locationState.updates.first()
        // The true argument pops the mandatory-location route itself as well as everything above
        // it.
        owner.navigationController.navigate(
            PopBackStackUpToCommand("locationMandatoryRoute/{argumentPlaceholder}", true)
        )
    }
}
