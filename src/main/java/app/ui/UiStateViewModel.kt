package app.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.navigation3.NavigationChannel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 92, key "Ui.d"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class UiStateViewModel(
    val savedStateHandle: SavedStateHandle,
    val navigationChannel: NavigationChannel,
) : ViewModel()
