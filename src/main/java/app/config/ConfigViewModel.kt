package app.config

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager

/**
 * A view model of the app's dependency graph (SwitchingProvider case 52, key "Uh.a"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class ConfigViewModel(
    val localizationManager: LocalizationManager,
) : ViewModel()
