package app.stateholder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 74, key "Hi.h"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class StateHolderViewModel(
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
