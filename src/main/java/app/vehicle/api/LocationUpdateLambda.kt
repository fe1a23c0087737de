package app.vehicle.api

/**
 * isEndingRide is always 1, marking this status request as ending.
 */
private suspend operator fun VehicleRideRepository.invoke(
    vehicleId: Int,
    latitude: Double?,
    longitude: Double?,
) = api.getVehicleStatusEndingRide(
    vehicleId = vehicleId,
    isEndingRide = 1,
    latitude = latitude,
    longitude = longitude,
)
