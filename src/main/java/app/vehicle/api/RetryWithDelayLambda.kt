package app.vehicle.api

/**
 * The fleet id is read from storage on each call, never cached here.
 */
suspend fun VehicleRideRepository.next() = api.getActiveReservation(storage.getRideCount())
