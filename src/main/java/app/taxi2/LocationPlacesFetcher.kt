package app.taxi2

import android.location.Location

/**
 * Loads places for the given location
 */
class LocationPlacesFetcher(
    private val viewModel: WhereToGoViewModel, private val location: Location
) : suspend () -> Any? {
    /**
     * Longitude is passed before latitude.
     */
    override suspend fun invoke(): Any? = viewModel.rideRepository.getPlaces(
        location.longitude,
        location.latitude
    )
}
