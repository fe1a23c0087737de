package app.ride

import kotlin.jvm.internal.Ref
import app.dispatch.MultiFunction1
import cynoria.CynoRiaResult

class ReservedVehicleHandler(
    private val viewModel: RideViewModel2
) : suspend (CynoRiaResult) -> Boolean {

    override suspend fun invoke(result: CynoRiaResult): Boolean {
        val found = Ref.BooleanRef()

        val rideResp = viewModel.retryFlow.value
        rideResp?.transform(VehicleMatchFilter(result, found, 0))

        // Each later source is tried only while no filter has flagged a match; the final update
        // runs when none did.
        if (!found.element) {
            val reservedResp = viewModel.retryState.value
            reservedResp?.transform(VehicleMatchFilter(result, found, 1))
        }

        if (!found.element) {
            viewModel.vehicleFlowJob.transform(MultiFunction1(26, result))
        }

        return true
    }
}
