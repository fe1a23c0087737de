/*
 * Runs block once, then passes its Int as fleetId to getParkingPlaces.
 */
package app.vehicle.api

suspend fun VehicleRideRepository.parkingPlaces(block: suspend () -> Int) = api.getParkingPlaces(
    fleetId = block()
)
