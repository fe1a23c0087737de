/*
 * Calls w on the repository's telemetry; finishRide runs this as its fallback.
 */
package app.vehicle.api

internal class TelemetryFlushJob(private val repository: VehicleRideRepository) {
    suspend fun run() {
        repository.telemetry.w()
    }
}
