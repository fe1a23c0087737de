package app.vehicle.api

/**
 * Suspends on telemetry.w(); the result goes straight to the caller.
 */
private suspend operator fun VehicleRideRepository.invoke() = telemetry.w()
