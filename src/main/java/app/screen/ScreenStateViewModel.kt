package app.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.location.LocationRepository
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore

/**
 * A view model of the app's dependency graph (SwitchingProvider case 33, key "Sh.m"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class ScreenStateViewModel(
    val savedStateHandle: SavedStateHandle,
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val preferencesStore: PreferencesStore,
    val locationRepository: LocationRepository,
) : ViewModel()
