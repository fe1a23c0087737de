/*
 * Applies a vehicle status response. Any selected payment method is first posted as a
 * SelectedPaymentMethodResult navigator result.
 */
package app.ride

import tormevan.rider.data.vehicle.VehicleStatusResponse

class VehicleStatusCoroutine(
    private val controller: RideController,
    private val source: String,
    private val riderIds: List<Int>?,
    private val seatCount: Int?,
) {

    suspend fun run(status: VehicleStatusResponse) {
        val method = status.selectedPaymentMethod
        if (method != null) {
            controller.navigator
                .postResult("SelectedPaymentMethodResult", "homeRoute", method)
        }
        // The delegate receives a shared-ride starter built from this source, rider ids and seat
        // count as its callback.
        controller.statusDelegate.handleVehicleStatus(
            status,
            StartSharedRideCoroutine(controller, source, riderIds, seatCount)::run,
        )
    }
}
