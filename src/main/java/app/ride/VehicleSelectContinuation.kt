/*
 * Handles a tap on a vehicle: the first tap selects it and moves the map to it, and a second tap
 * on the same vehicle opens the start ride screen when not sharing. Add-on ids that fit the
 * vehicle are worked out first so they are ready for that screen.
 */
package app.ride

import android.location.Location
import app.ride.ui.LocationMapper
import com.google.android.gms.maps.model.LatLngBounds
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.rider.data.vehicle.Vehicle

internal class VehicleSelectContinuation(
    val viewModel: RideViewModel2,
    val isSharing: Boolean,
    val selectedPayment: String?,
    val selectedPassenger: Location?,
) : suspend (Vehicle) -> Unit {
    override suspend operator fun invoke(vehicle: Vehicle) {
        // Keeps the policy entries whose add-on is one of the vehicle's and whose model is the
        // vehicle's, e.g. entries (3, m1) and (5, m2) for a model m1 vehicle with add-ons 3 and 5
        // give [3].
        val shareAddonIds = viewModel.sharePolicy.value
            .filter { (addonId, modelId) ->
                vehicle.addonIds.contains(addonId) && modelId == vehicle.modelId
            }
            .map { (addonId) -> addonId.toInt() }
            .toIntArray()
        val selectedVehicleId = viewModel.retryState.value
        // A vehicle that is not yet selected, or a different one, is selected here; only a repeat
        // tap on the current selection reaches the navigation branch.
        if (selectedVehicleId == null || selectedVehicleId != vehicle.id) {
            // The confirming flag is set only while share candidates exist, and is left as it was
            // otherwise.
            if (viewModel.shareCandidates.value.isNotEmpty()) {
                viewModel.isConfirming.value = true
            }
            viewModel.retryState.value = vehicle.id
            val vehicleCoordinates = vehicle.coordinates
            // With a passenger location the map is fitted to a box holding both points; without
            // one it is centred on the vehicle alone.
            if (selectedPassenger != null) {
                val boundsPoints = LatLngBounds
                    .Builder()
                    .include(vehicleCoordinates.toLatLng())
                    .include(
                        LocationMapper.toLatLng(selectedPassenger),
                    )
                    .build()
                viewModel.eventChannel.send(
                    element = CenterLatLngBounds(
                        latLngBounds = boundsPoints,
                    ),
                )
            } else {
                viewModel.eventChannel.send(
                    CenterLocation(
                        location = vehicleCoordinates.toLocation(),
                    ),
                )
            }
        } else if (!isSharing) {
            // When sharing is on, a repeat tap does nothing.
            viewModel.accountRepository.navigate(
                StartRideDestination.route(
                    StartRideArgs(
                        controlFlow = "SHARING",
                        vehicleId = vehicle.id,
                        vehicleModelId = vehicle.modelId,
                        title = vehicle.name,
                        paymentMethodId = selectedPayment,
                        addonsIds = shareAddonIds.toList(),
                        pricingPackageId = viewModel
                            .getPricingPackages()
                            .firstOrNull { it.modelId == vehicle.modelId }
                            ?.id
                            ?.takeIf { it >= 0 },
                    ),
                ),
            )
        }
    }
}
