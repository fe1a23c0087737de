package app.ride

import android.location.Location

/**
 * A null location sends null longitude and latitude; longitude is passed first.
 */
suspend fun sendLocation(viewModel: RideViewModel, id: Int, location: Location?): Any? =
        viewModel.zoneRepository.endRide(
                id,
                location?.longitude,
                location?.latitude)
