package webview

import androidx.lifecycle.ViewModel
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore

/**
 * A view model of the app's dependency graph (SwitchingProvider case 32, key "Rh.f"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class WebViewModel(
    val preferencesStore: PreferencesStore,
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val appSettingsManager: AppSettingsManager,
) : ViewModel()
