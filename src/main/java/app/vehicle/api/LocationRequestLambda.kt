package app.vehicle.api

/**
 * Null coordinates are forwarded as they are; the location time is in seconds.
 */
internal suspend fun VehicleRideRepository.requestEndRide(
    latitude: Double?,
    longitude: Double?,
    timestamp: Int,
    vehicleId: Int,
) = api.endRideRequest(
    userLat = latitude,
    userLng = longitude,
    timestamp = timestamp,
    vehicleId = vehicleId,
)
