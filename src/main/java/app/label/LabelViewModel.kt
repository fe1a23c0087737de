package app.label

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager

/**
 * A view model of the app's dependency graph (SwitchingProvider case 86, key "Fi.a"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class LabelViewModel(
    val localizationManager: LocalizationManager,
) : ViewModel()
