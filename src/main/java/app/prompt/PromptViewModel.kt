package app.prompt

import androidx.lifecycle.ViewModel
import app.init.LocalizationManager
import app.navigation3.NavigationChannel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 25, key "vj.c"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class PromptViewModel(
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
) : ViewModel()
