package app.caption

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager

/**
 * A view model of the app's dependency graph (SwitchingProvider case 87, key "Gi.a"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class CaptionViewModel(
    val localizationManager: LocalizationManager,
) : ViewModel()
