package app.ride.booking2

import androidx.lifecycle.ViewModel
import app.DispatchAdapter
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import rental.RentalClient

/**
 * A view model of the app's dependency graph (SwitchingProvider case 8, key "ji.e"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class RideBookingViewModel(
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val rentalClient: RentalClient,
    val requestHolder: DispatchAdapter,
) : ViewModel()
