package app.navigation3

import androidx.navigation.NavController

/**
 * Opens the home screen ("homeRoute") on a cleared back stack, e.g. after signing out, so that
 * back does not return to screens of the old session. The home showing is returned to, not
 * opened anew: a new home's first requests, sent signed out, would each be answered 401 and send
 * the rider here again. A home under other screens is opened anew, so no old rider's state lives on.
 */
object HomeRouteScreen : NavigationCommand {
    override fun execute(navController: NavController) {
        if (navController.currentDestination?.route == "homeRoute") return
        navController.navigate("homeRoute") {
            popUpTo(navController.graph.id) { inclusive = true }
            launchSingleTop = true
        }
    }

    override fun toString(): String = "HomeRouteScreen"
}
