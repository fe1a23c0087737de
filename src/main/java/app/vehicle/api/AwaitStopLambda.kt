package app.vehicle.api

/**
 * Waits on telemetry.w(); no arguments and no extra handling.
 */
private suspend operator fun VehicleRideRepository.invoke() = telemetry.w()
