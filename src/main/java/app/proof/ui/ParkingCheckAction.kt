/*
 * Reads the first rider settings from the navigator's flow, then either fetches the current
 * location or shows the location-mandatory alert. When an end location is not mandatory it fetches
 * at once. When it is mandatory, the fetch needs the config supplier to return true and location
 * to be enabled.
 */
package app.proof.ui

import app.config2.ConfigSupplier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import tormevan.rider.data.app.RiderSettings

class ParkingCheckAction(private val viewModel: EndRidePhotoViewModel, private val settingsCheck: ConfigSupplier) {

    suspend operator fun invoke() {
        val settings = viewModel.navigator.settingsFlow().map { it as RiderSettings }.first()

        if (settings.isUserEndLocationMandatory) {
            if (settingsCheck.invoke()) {
                // A null flow value counts as disabled, since only true passes.
                if (viewModel.riderSettings.isLocationEnabled.flow.value == true) {
                    viewModel.fetchCurrentLocation()
                } else {
                    viewModel.showLocationMandatoryAlert()
                }
            } else {
                viewModel.showLocationMandatoryAlert()
            }
        } else {
            viewModel.fetchCurrentLocation()
        }
    }
}
