package app.vehicle.api

/**
 * The id is read from storage on each call, never cached here.
 */
suspend fun VehicleRideRepository.next() = api.getActiveReservation(storage.readId())
