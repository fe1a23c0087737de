package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.init.LocalizationManager
import app.navigation3.NavigationCommand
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
            navigationChannel.navigate(object : NavigationCommand {
                override fun execute(navController: NavController) {
                    // A dialog opened over the splash (the mandatory update) goes with it, so it opens again over the first screen.
                    val dialog = navController.currentBackStackEntry?.takeIf { it.destination.route != "splashRoute" }
                    navController.navigate(graph, options)
                    dialog?.let { navController.navigate(it.destination.id, it.arguments) }
                }
            })
        }
    }
}
