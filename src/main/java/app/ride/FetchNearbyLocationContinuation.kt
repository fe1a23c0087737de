/*
 * Wraps one vehicle status request, with its payment, location and pricing package, as a
 * no-argument suspend function that can be run later.
 */
package app.ride

import android.location.Location

internal class FetchNearbyLocationContinuation(
    val viewModel: RideViewModel2,
    val selectedPaymentId: String?,
    val location: Location?,
    val selectedPricingPackageId: String?,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        // The first argument is always 0, and a null location sends null for both longitude and
        // latitude.
        return viewModel.zoneRepository.fetchVehicleStatus(
            0,
            selectedPaymentId,
            location?.longitude,
            location?.latitude,
            selectedPricingPackageId,
        )
    }
}
