package app.viewmodel4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.DispatchAdapter
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.NavigationDispatcher
import app.preferences.PreferencesStore
import app.rider.session.UserRepository

/**
 * A view model of the app's dependency graph (SwitchingProvider case 61, key "oh.n"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class UserSettingsViewModel(
    val appSettingsManager: AppSettingsManager,
    val navigationChannel: NavigationChannel,
    val navigationDispatcher: NavigationDispatcher,
    val settingsManager: AppSettingsManager,
    val localizationManager: LocalizationManager,
    val userRepository: UserRepository,
    val preferencesStore: PreferencesStore,
    val requestHolder: DispatchAdapter,
    val savedStateHandle: SavedStateHandle,
) : ViewModel()
