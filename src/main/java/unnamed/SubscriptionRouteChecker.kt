package unnamed

import D0.i2_2
import androidx.navigation.NavController
import kotlinx.coroutines.flow.first

// Acts only when the current destination is the subscriptions route
suspend fun SubscriptionRouteChecker(navController: NavController, state: i2_2) {
    // Waits for the first back stack entry, so it suspends until navigation has a destination.
    val route = navController.currentBackStackEntryFlow.first().destination.route
    // The route is compared as the raw pattern, placeholder included, not the filled-in path.
    if (route == "subscriptionsRoute/{argumentPlaceholder}") {
        state.e()
    }
}
