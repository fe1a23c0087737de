/*
 * Requests vehicle status from the controller's vehicle repository, passing the location's
 * coordinates when known.
 */
package app.ride

import android.location.Location

class LocationUpdateCoroutine(
    private val controller: RideController,
    private val vehicleId: Int,
    private val location: Location?,
    private val source: String,
    private val accuracy: Int?,
) {

    /**
     * A null location sends null longitude and latitude instead of skipping the request.
     */
    suspend fun run() =
        controller.vehicleRepository.fetchVehicleStatus(
            vehicleId,
            longitude = location?.longitude,
            latitude = location?.latitude,
            source = source,
            accuracy = accuracy,
        )
}
