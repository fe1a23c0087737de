package app.vehicle.api

/**
 * Six arguments go to api.startRideManually in this order; any of them may be null.
 */
suspend fun VehicleRideRepository.query(rideId: Int?, lat: Double?, lng: Double?, status: String?, features: List<Int>?, res: Int?) = api.startRideManually(rideId, lat, lng, status, features, res)
