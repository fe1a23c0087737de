/*
 * Handles an API error by showing the location-mandatory alert when its code equals the view
 * model's location-outdated code, and returns true in every case.
 */
package app.proof.ui

import api.ApiErrorResult

class ParkingStateCollector(private val viewModel: EndRidePhotoViewModel) {

    suspend operator fun invoke(apiErrorResult: ApiErrorResult): Boolean {
        if (apiErrorResult.code == viewModel.locationOutdatedResultCode) {
            viewModel.showLocationMandatoryAlert()
        }

        return true
    }
}
