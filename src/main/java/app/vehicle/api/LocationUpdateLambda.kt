/*
 * Requests vehicle status while ending a ride; isEndRide is always 1, coordinates may be null.
 */
package app.vehicle.api

internal suspend fun VehicleRideRepository.endingRideStatus(
    vehicleId: Int,
    latitude: Double?,
    longitude: Double?,
) = api.getVehicleStatusEndingRide(
    vehicleId = vehicleId,
    isEndRide = 1,
    userLat = latitude,
    userLng = longitude,
)
