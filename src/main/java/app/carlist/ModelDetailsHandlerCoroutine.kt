/*
 * Acts on a model-details answer. A success pops back past the car list route and hands back a
 * CarListResult. An error stores any rental fleets and shows its message. Any other response does
 * nothing.
 */
package app.carlist

import app.navigation3.NavigationResult
import app.navigation3.PopBackStackUpToCommand
import rental.ApiResponse
import tormevan.rider.data.rent.ModelDetailsResponseError
import tormevan.rider.data.rent.ModelDetailsResponseSuccess

internal suspend fun CarListViewModel.modelDetailsHandler(
    response: ApiResponse,
    startLocationId: Int?
) {
    if (response is ModelDetailsResponseSuccess) {
        // When no start location is passed, args.startZoneId is used instead, and it must then be
        // non-null or the !! throws.
        navigationHandler.navigate(
            PopBackStackUpToCommand(
                "carListRoute/{argumentPlaceholder}",
                true,
                NavigationResult(
                    "CarListNavigationResult",
                    null,
                    CarListResult(response, startLocationId ?: args.startZoneId!!)
                ),
                true
            )
        )
    } else if (response is ModelDetailsResponseError) {
        response.rentalFleets?.let { userRepository.updateRentalFleets(it) }
        logger.showError(response.messageTitle, response.message)
    }
}
