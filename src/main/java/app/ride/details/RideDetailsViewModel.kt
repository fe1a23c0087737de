package app.ride.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.DispatchAdapter
import app.cache2.PageRepository
import app.init.LocalizationManager
import app.navigation3.NavigationChannel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 12, key "Li.d"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class RideDetailsViewModel(
    val savedStateHandle: SavedStateHandle,
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val requestHolder: DispatchAdapter,
    val pageRepository: PageRepository,
) : ViewModel()
