package app.navigation3

import androidx.navigation.NavController

/**
 * Opens the home screen ("homeRoute") on a cleared back stack, e.g. after signing out, so that
 * back does not return to screens of the old session.
 */
object HomeRouteScreen : NavigationCommand {
    override fun execute(navController: NavController) {
        navController.navigate("homeRoute") {
            popUpTo(navController.graph.id) { inclusive = true }
            launchSingleTop = true
        }
    }

    override fun toString(): String = "HomeRouteScreen"
}
