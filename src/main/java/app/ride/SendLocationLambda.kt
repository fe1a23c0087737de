package app.ride

import android.location.Location

/**
 * A null location sends null longitude and latitude.
 */
suspend fun sendLocation(viewModel: RideViewModel, id: Int, location: Location?): Any? =
        viewModel.zoneRepository.endRide(
                id,
                longitude = location?.longitude,
                latitude = location?.latitude)

/** The request of [RideViewModel.startReservation]: may the ride on vehicle [id] end where the rider is. */
class SendLocationLambda(
    private val viewModel: RideViewModel,
    private val id: Int,
    private val location: Location?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = sendLocation(viewModel, id, location)
}
