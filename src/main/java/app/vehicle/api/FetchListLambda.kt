/*
 * Hands the ids list unchanged to api.getActiveRide and returns its result.
 */
package app.vehicle.api

suspend fun VehicleRideRepository.fetchMany(ids: List<Int>) = api.getActiveRide(ids)
