/*
 * Forwards a nullable id unchanged as vehicleId to api.pauseVehicle.
 */
package app.vehicle.api

internal suspend fun VehicleRideRepository.pauseVehicle(rideId: Int?) = api.pauseVehicle(
    vehicleId = rideId
)
