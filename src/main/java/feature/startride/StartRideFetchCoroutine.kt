package feature.startride

import com.google.android.gms.maps.model.LatLng
import tormevan.app.ui.screens.startride.StartRideArgs
import ridedata.VehicleRepository

internal class StartRideFetchCoroutine(
    private val viewModel: StartRideViewModel,
    private val location: LatLng?,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val repository: VehicleRepository = viewModel.vehicleRepository
        val vehicleId: Int = viewModel.args.vehicleId
        // Without a location both coordinates are sent as null; b is taken as latitude and a as
        // longitude.
        val latitude = location?.b
        val longitude = location?.a
        val args: StartRideArgs = viewModel.args
        val payment: List<*> = args.paymentOptions
        val vehicle: String? = args.vehicleCode
        val promotion: Int? = args.promotionId
        return repository.startRide(
            vehicleId,
            latitude,
            longitude,
            vehicle,
            payment,
            promotion
        )
    }
}
