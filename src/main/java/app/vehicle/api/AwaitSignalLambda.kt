package app.vehicle.api

/**
 * Suspends on telemetry.w() and returns whatever it produces.
 */
private suspend operator fun VehicleRideRepository.invoke() = telemetry.w()
