/*
 * Copies a result's ringActionEnabled onto the vehicle whose id matches. It tries the retry
 * response first, then the ride request response, then the fetched vehicle list, moving to each
 * later source only if no VehicleMatchFilter has set the shared flag. It returns true in every
 * case.
 */
package app.ride

import kotlin.jvm.internal.Ref
import cynoria.CynoRiaResult

class ReservedVehicleHandler(
    private val viewModel: RideViewModel2
) : suspend (CynoRiaResult) -> Boolean {

    override suspend fun invoke(result: CynoRiaResult): Boolean {
        val found = Ref.BooleanRef()

        val rideResp = viewModel.retryFlow.value
        @Suppress("UNCHECKED_CAST")
        rideResp?.transformCached(VehicleMatchFilter(result, found, 0) as (tormevan.rider.data.vehicle.ReservedVehicleResponse) -> tormevan.rider.data.vehicle.ReservedVehicleResponse)

        // A null flow value leaves the flag false, so the next source is tried.
        if (!found.element) {
            val reservedResp = viewModel.rideRequestFlow.value
            @Suppress("UNCHECKED_CAST")
            reservedResp?.transformCached(VehicleMatchFilter(result, found, 1) as (tormevan.rider.data.vehicle.RideResponse) -> tormevan.rider.data.vehicle.RideResponse)
        }

        if (!found.element) {
            viewModel.vehiclesFetcher.transformCached { response ->
                response.copy(vehicles = response.vehicles.map {
                    if (it.id == result.vehicleId) it.copy(ringActionEnabled = result.ringActionEnabled ?: it.ringActionEnabled) else it
                })
            }
        }

        return true
    }
}
