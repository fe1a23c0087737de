package screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.functional.StringProvider
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.rider.session.UserRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The logout dialog (logoutRoute, app.ui.logout.LogoutAlert): its texts come from [uiState];
 * logging out clears the session and opens the sign-in screens in place of everything the rider
 * had open; leaving it closes it.
 */
class HomeRouteScreen(
    localizationManager: LocalizationManager,
    private val navigationChannel: NavigationChannel,
    private val userRepository: UserRepository,
) : ViewModel() {
    @JvmField
    val uiState: StateFlow<StringProvider> = localizationManager.strings()

    fun onLogoutButtonClick() {
        viewModelScope.launch {
            userRepository.logout()
            navigationChannel.navigate(
                NavigateToCommand("registrationGraph", navOptions { popUpTo("homeGraph") { inclusive = true } }, null)
            )
        }
    }

    fun onDismissRequest() {
        navigationChannel.navigate(PopBackStackUpToCommand("logoutRoute", inclusive = true))
    }
}
