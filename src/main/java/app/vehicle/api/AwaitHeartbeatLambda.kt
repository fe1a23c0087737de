package app.vehicle.api

/**
 * Suspends until telemetry.w() returns, and yields its result.
 */
private suspend operator fun VehicleRideRepository.invoke() = telemetry.w()
