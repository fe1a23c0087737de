package app.vehicle.api

/**
 * Passes page, size and refresh unchanged to api.welnoTia; no bounds checked.
 */
suspend fun VehicleRideRepository.fetch(page: Int, size: Int, refresh: String) = api.welnoTia(page, size, refresh)
