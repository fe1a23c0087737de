package app.vehicle.api

/**
 * Suspends on telemetry.w() and passes its result back unchanged.
 */
private suspend operator fun VehicleRideRepository.invoke() = telemetry.w()
