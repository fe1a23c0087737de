package app.deeplink

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.preferences.SetDeepLinkScreen
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Opens the screen that a tapped push notification named (the preferences' deep-link screen,
 * stored by app.component.OpenScreenCoroutine): once the app has left its splash screen, each
 * stored route ("loyalty": loyaltyRoute) is opened over the current screen and cleared, so it opens
 * once. A route the graph does not have is dropped.
 */
class DeepLinkHandler(
    val localizationManager: LocalizationManager,
    val savedStateHandle: SavedStateHandle,
    val navigationChannel: NavigationChannel,
) : ViewModel() {

    /**
     * Waits for the first screen after the splash screen, then opens each screen stored from now
     * on (one stored before the app started included) for as long as the caller collects.
     */
    suspend fun openStoredScreens(navController: NavController) {
        navController.currentBackStackEntryFlow.first { it.destination.route != SPLASH }
        val preferences = localizationManager.localStore
        preferences.data().map { it.deepLinkScreen }.distinctUntilChanged().collect { screen ->
            if (screen.isNotEmpty()) {
                preferences.dataStore.edit(SetDeepLinkScreen("", null) as suspend (MutablePreferences) -> Unit)
                // The push names the loyalty screen "loyalty"; its route is loyaltyRoute.
                val route = if (screen == "loyalty") "loyaltyRoute" else screen
                if (hasRoute(navController, route)) {
                    navigationChannel.navigate(NavigateToCommand(route, null, null))
                } else {
                    Timber.w("deep link screen %s is not in the graph", route)
                }
            }
        }
    }

    private fun hasRoute(navController: NavController, route: String): Boolean = try {
        navController.graph.matchDeepLink(
            androidx.navigation.NavDeepLinkRequest.Builder.fromUri(
                android.net.Uri.parse(androidx.navigation.NavDestination.createRoute(route))
            ).build()
        ) != null
    } catch (e: IllegalArgumentException) {
        false
    }

    private companion object {
        const val SPLASH = "splashRoute"
    }
}
