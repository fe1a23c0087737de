package app.vehicle.api

/**
 * Every filter may be null; they are passed in this order.
 */
suspend fun VehicleRideRepository.search(from: Int?, to: Int?, status: Int?, sort: Int?, dir: String?, query: String?) = api.getVehiclePricing(from, to, status, sort, dir, query)
