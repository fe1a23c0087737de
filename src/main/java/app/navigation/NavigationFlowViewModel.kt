package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.camera.compose.ObjectHolder
import app.init.LocalizationManager
import app.lifecycle.ui.BaseActionViewModel

/**
 * A view model of the app's dependency graph (SwitchingProvider case 91, key "Si.i"); the graph
 * sets its event channel after making it. No screen in the tree shows it, so it has no members
 * beyond what it is given.
 */
class NavigationFlowViewModel(
    val savedStateHandle: SavedStateHandle,
    val localizationManager: LocalizationManager,
) : BaseActionViewModel() {
    /** Its screen's state; no screen in the tree shows it, so the state carries nothing. */
    override val stateSource: ObjectHolder<Unit> = ObjectHolder(viewModelScope, Unit)
}
