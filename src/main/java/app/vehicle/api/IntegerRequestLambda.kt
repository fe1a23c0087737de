package app.vehicle.api

/**
 * block runs before the request, so its suspension delays the call.
 */
private suspend operator fun VehicleRideRepository.invoke(block: suspend () -> Int) = api.getParkingPlaces(
    distance = block()
)
