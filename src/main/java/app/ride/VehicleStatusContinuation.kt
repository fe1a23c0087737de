/*
 * Handles a vehicle status response by storing its payment method and then passing it to the view
 * model, with a VehicleSelectContinuation built from the same captured values as the vehicle
 * selection handler.
 */
package app.ride

import android.location.Location
import tormevan.rider.data.vehicle.VehicleStatusResponse

internal class VehicleStatusContinuation(
    val viewModel: RideViewModel2,
    val isSharing: Boolean,
    val selectedPayment: String?,
    val selectedPassenger: Location?,
) : suspend (VehicleStatusResponse) -> Unit {
    override suspend operator fun invoke(data: VehicleStatusResponse) {
        val selectedPaymentMethod = data.selectedPaymentMethod
        // A null payment method leaves the earlier shareError value in place rather than clearing
        // it.
        if (selectedPaymentMethod != null) {
            viewModel.shareError.value = selectedPaymentMethod
        }
        viewModel.handleVehicleStatus(
            res = data,
            onVehicleSelected = VehicleSelectContinuation(
                viewModel = viewModel,
                isSharing = isSharing,
                selectedPayment = selectedPayment,
                selectedPassenger = selectedPassenger,
            ),
        )
    }
}
