package app.pricing2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.DispatchAdapter
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.vehicle.api.VehicleRideRepository

/**
 * A view model of the app's dependency graph (SwitchingProvider case 9, key "pi.f"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class PricingViewModel(
    val savedStateHandle: SavedStateHandle,
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val requestHolder: DispatchAdapter,
    val vehicleRideRepository: VehicleRideRepository,
) : ViewModel()
