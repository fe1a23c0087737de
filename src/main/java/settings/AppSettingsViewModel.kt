package settings

import androidx.lifecycle.ViewModel
import app.DispatchAdapter
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.rider.session.UserRepository

/**
 * A view model of the app's dependency graph (SwitchingProvider case 20, key "Eh.g"), made with
 * what its screen would use. No screen in the tree shows it, so it has no members beyond
 * what it is given.
 */
class AppSettingsViewModel(
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val userRepository: UserRepository,
    val requestHolder: DispatchAdapter,
) : ViewModel()
