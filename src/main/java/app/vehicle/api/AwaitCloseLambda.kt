/*
 * Suspends on telemetry.w() and returns its result, adding nothing else.
 */
package app.vehicle.api

internal suspend fun VehicleRideRepository.awaitClose() = telemetry.w()
