package app.vehicle.api

/**
 * A null rideId is passed through to pauseVehicle without any check.
 */
private suspend operator fun VehicleRideRepository.invoke(rideId: Int?) = api.pauseVehicle(
    rideId = rideId
)
