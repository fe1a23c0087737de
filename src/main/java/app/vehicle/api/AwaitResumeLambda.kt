/*
 * Identical to the other await helpers: one telemetry.w() call, result returned.
 */
package app.vehicle.api

internal suspend fun VehicleRideRepository.awaitResume() = telemetry.w()
