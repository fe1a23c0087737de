package app.ui.lambda

import androidx.lifecycle.ViewModel
import app.holder.ValueHolder
import app.init.LocalizationManager
import app.navigation3.NavigationChannel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 27, key "Oh.c"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class LambdaViewModel(
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val valueHolder: ValueHolder,
) : ViewModel()
