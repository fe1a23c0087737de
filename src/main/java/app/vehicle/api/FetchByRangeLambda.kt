/*
 * Passes rideId, lat and lng, each nullable, to api.reserveVehicle and returns its result.
 */
package app.vehicle.api

suspend fun VehicleRideRepository.load(rideId: Int?, lat: Double?, lng: Double?) = api.reserveVehicle(rideId, lat, lng)
