/*
 * Searches places matching the query around a location through the ride repository's fetcher, and
 * returns only the first value that the fetcher's flow emits.
 */
package app.maps.ui

import android.location.Location
import app.cache2.AwaitLocationLambda
import app.cache2.ErrorParser
import app.cache2.GetStatusLambda
import app.cache3.Fetcher
import kotlinx.coroutines.flow.first

/**
 * Loads the places matching the query near the given location
 */
class NearbyPlacesFetcher(
    private val viewModel: TaxiMapViewModel, private val location: Location,
    private val query: String
) : suspend () -> Any? {
    /**
     * first() suspends until one value arrives and then stops collecting; it throws if the flow
     * ends without emitting.
     */
    override suspend fun invoke(): Any? =
        Fetcher(
            GetStatusLambda(
                viewModel.rideRepo, query, location.longitude, location.latitude
            ), viewModel.rideRepo.dispatcher,
            ErrorParser(viewModel.rideRepo, 0),
            AwaitLocationLambda(viewModel.rideRepo)
        ).flow.first()
}
