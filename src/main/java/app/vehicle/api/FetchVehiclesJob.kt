/*
 * Calls block on every run for fresh arguments, then requests vehicles with its longitude,
 * latitude, timestamp and fleet, in the API's parameter order.
 */
package app.vehicle.api

import tormevan.rider.data.vehicle.VehiclesResponse

internal class FetchVehiclesJob(
    private val block: suspend () -> VehicleFetcherArgs,
    private val repository: VehicleRideRepository
) {
    suspend fun run(): VehiclesResponse {
        val args = block()
        return repository.api.fetchVehicles(
            args.userLongitude,
            args.userLatitude,
            args.userLocationTimestamp,
            args.userFleetId
        )
    }
}
