package app.ui2

import androidx.lifecycle.viewModelScope
import app.camera.compose.ObjectHolder
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.lifecycle.ui.BaseActionViewModel
import app.navigation3.NavigationDispatcher

/**
 * A view model of the app's dependency graph (SwitchingProvider case 64, key "ui.r"); the graph
 * sets its event channel after making it. No screen in the tree shows it, so it has no members
 * beyond what it is given.
 */
class RideUiViewModel(
    val localizationManager: LocalizationManager,
    val appSettingsManager: AppSettingsManager,
    val navigationDispatcher: NavigationDispatcher,
) : BaseActionViewModel() {
    /** Its screen's state; no screen in the tree shows it, so the state carries nothing. */
    override val stateSource: ObjectHolder<Unit> = ObjectHolder(viewModelScope, Unit)
}
