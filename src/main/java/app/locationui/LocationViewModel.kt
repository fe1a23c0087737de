package app.locationui

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.location.LocationRepository
import app.preferences.PreferencesStore

/**
 * A view model of the app's dependency graph (SwitchingProvider case 34, key "wj.e"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond what it is
 * given.
 */
class LocationViewModel(
    val localizationManager: LocalizationManager,
    val locationRepository: LocationRepository,
    val preferencesStore: PreferencesStore,
) : ViewModel()
