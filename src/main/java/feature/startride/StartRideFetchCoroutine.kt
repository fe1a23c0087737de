/*
 * Starts a ride for the view model's vehicle through its repository. It sends the current location
 * when known, plus the add-ons, payment method and pricing package from the screen arguments, and
 * returns the repository's result unchanged.
 */
package feature.startride

import com.google.android.gms.maps.model.LatLng
import tormevan.app.ui.screens.startride.StartRideArgs
import app.vehicle.api.VehicleRideRepository as VehicleRepository

internal class StartRideFetchCoroutine(
    private val viewModel: StartRideViewModel,
    private val location: LatLng?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val repository: VehicleRepository = viewModel.vehicleRepository
        val vehicleId: Int = viewModel.args.vehicleId
        // Without a location both coordinates are sent as null.
        val latitude = location?.latitude
        val longitude = location?.longitude
        val args: StartRideArgs = viewModel.args
        val payment: List<Int> = args.addonsIds
        val vehicle: String? = args.paymentMethodId
        val promotion: Int? = args.pricingPackageId
        // Longitude is passed before latitude, and vehicle, payment and promotion hold
        // paymentMethodId, addonsIds and pricingPackageId.
        return repository.startRide(
            vehicleId,
            longitude,
            latitude,
            vehicle,
            payment,
            promotion
        )
    }
}
