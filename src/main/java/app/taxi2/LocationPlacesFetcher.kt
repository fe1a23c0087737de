package app.taxi2

import android.location.Location
import app.cache2.ReverseGeocodeCall
import kotlin.coroutines.Continuation

/**
 * Loads places for the given location
 */
class LocationPlacesFetcher(
    private val viewModel: WhereToGoViewModel, private val location: Location
) : suspend () -> Any? {
    /** As PickupLocationHandler builds it (a fetch step with no continuation yet). */
    constructor(viewModel: WhereToGoViewModel, location: Location, continuation: Continuation<*>?) : this(viewModel, location)

    /**
     * Longitude is passed before latitude.
     */
    override suspend fun invoke(): Any? = ReverseGeocodeCall(viewModel.rideRepository,
        location.longitude,
        location.latitude
    )()
}
