package app.vehicle.api

/**
 * newGroup is always sent as 0; isCharging and coordinates may be null.
 */
private suspend operator fun VehicleRideRepository.invoke(
    rideId: Int,
    new4g: String,
    latitude: Double?,
    longitude: Double?,
    lteVersion: String,
    isCharging: Int?,
) = api.getVehicleStatus(
    rideId = rideId,
    new4g = new4g,
    newGroup = 0,
    latitude = latitude,
    longitude = longitude,
    lteVersion = lteVersion,
    isCharging = isCharging,
)
