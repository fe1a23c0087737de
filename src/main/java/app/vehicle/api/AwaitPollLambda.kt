/*
 * Returns whatever telemetry.w() yields, with no extra work or arguments.
 */
package app.vehicle.api

internal suspend fun VehicleRideRepository.awaitPoll() = telemetry.w()
