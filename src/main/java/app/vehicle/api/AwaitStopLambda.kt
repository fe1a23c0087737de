/*
 * Another alias for telemetry.w(); behaviour matches every await helper here.
 */
package app.vehicle.api

internal suspend fun VehicleRideRepository.awaitStop() = telemetry.w()
