package app.preferences

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 35, key "xj.i"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class PreferencesViewModel(
    val localizationManager: LocalizationManager,
    val preferencesStore: PreferencesStore,
    val navigationChannel: NavigationChannel,
) : ViewModel()
