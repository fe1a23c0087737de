package app.vehicle.api

/**
 * Waits on telemetry.w() and returns its value with no changes.
 */
private suspend operator fun VehicleRideRepository.invoke() = telemetry.w()
