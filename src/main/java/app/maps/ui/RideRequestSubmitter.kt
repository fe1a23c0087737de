package app.maps.ui

import tormevan.rider.data.taxi.Place

/**
 * Submits ride request by sending its route and schedule to API
 */
class RideRequestSubmitter(
    private val controller: TaxiViewModel, private val places: List<Place>,
    private val schedule: ApplicationState?, private val isImmediate: Boolean?
) : suspend () -> Any? {
    /**
     * Places are sent as their tokens in list order; a null schedule sends null date and time.
     */
    override suspend fun invoke(): Any? = controller.api.submitRide(
        places.map { it.token },
        schedule?.date?.value, schedule?.time?.value, isImmediate
    )
}
