package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * View model of the app's root and of its splash screen: it hands the root the app-wide
 * navigation channel, and leaves the splash screen for the home graph when a session is stored,
 * or else for registration.
 */
class Navigation2ViewModel(
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
) : ViewModel() {

    private var started = false

    /** Leaves the splash screen once; later calls do nothing. */
    fun leaveSplash() {
        if (started) return
        started = true
        viewModelScope.launch {
            val preferences = localizationManager.localStore.data().first()
            val graph = if (preferences.accessToken.isNotEmpty()) "homeGraph" else "registrationGraph"
            // The splash screen is removed, so back from the first screen leaves the app.
            val options = navOptions { popUpTo("splashRoute") { inclusive = true } }
            navigationChannel.navigate(NavigateToCommand(graph, options, null))
        }
    }
}
