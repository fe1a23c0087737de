package app.language

import androidx.lifecycle.ViewModel
import app.DispatchAdapter
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore
import app.rider.session.UserRepository

/**
 * A view model of the app's dependency graph (SwitchingProvider case 14, key "wh.f"), made with
 * what the graph gives it. Its screen (app/camera/compose/LanguageSettings.java) is not in the
 * build yet; the members that screen calls come with it.
 */
class LanguageViewModel(
    val preferencesStore: PreferencesStore,
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val profileRepository: ProfileRepository,
    val userRepository: UserRepository,
    val requestHolder: DispatchAdapter,
) : ViewModel()
