/*
 * Books a vehicle as a suspendable action. It takes the first value from the view model's time
 * source and reads the current rental vehicle, zone entities and selected payment method, then
 * combines them with the constructor's ids and dates in one repository booking call. It returns
 * that call's first emitted result.
 */
package app.rent

import kotlinx.coroutines.flow.first

class BookVehicleCoroutine(
    val viewModel: RentMapViewModel,
    val vehicleId: Int,
    val stationId: Int,
    val bookingArgs: RentalDates,
    val paymentMethodId: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val app = viewModel.timeSource.observe().first()
        val vehicleRepository = viewModel.vehicleRepository
        val rentVehicle = viewModel.rentVehicleModel.value
        val locationList = viewModel.zoneEntities.value.toList()

        val resolvedPaymentMethodId = viewModel.selectedPaymentMethod.value?.paymentMethodId

        // A non-positive paymentMethodId is sent as a null paymentId, so 0 gives null and 7 gives
        // 7; the selected method's id is passed separately.
        return vehicleRepository.bookingRentalPackages(vehicleId,stationId, bookingArgs.startDate, bookingArgs.endDate, rentVehicle.id, locationList, resolvedPaymentMethodId, paymentId = if (paymentMethodId > 0) paymentMethodId else null, app.userFleetId).first()
    }
}
