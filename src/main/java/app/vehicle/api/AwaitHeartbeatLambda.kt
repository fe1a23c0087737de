/*
 * Delegates straight to telemetry.w(), the same call awaitClose makes.
 */
package app.vehicle.api

internal suspend fun VehicleRideRepository.awaitHeartbeat() = telemetry.w()
