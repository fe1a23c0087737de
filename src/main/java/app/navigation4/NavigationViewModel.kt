package app.navigation4

import androidx.lifecycle.ViewModel
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.multiplex.StateFlowWrapper
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore
import app.rider.session.UserRepository

/**
 * A view model of the app's dependency graph (SwitchingProvider case 69, key "wi.e"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond what it is
 * given.
 */
class NavigationViewModel(
    val preferencesStore: PreferencesStore,
    val localizationManager: LocalizationManager,
    val appSettingsManager: AppSettingsManager,
    val userRepository: UserRepository,
    val navigationChannel: NavigationChannel,
    val loader: StateFlowWrapper,
) : ViewModel()
