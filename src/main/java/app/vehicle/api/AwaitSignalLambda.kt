/*
 * Calls telemetry.w() on the repository and hands back its result.
 */
package app.vehicle.api

internal suspend fun VehicleRideRepository.awaitSignal() = telemetry.w()
