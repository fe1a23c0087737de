package app.navigation3

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Opens [route] (a route with its arguments already filled in) with the given options.
 */
class NavigateToCommand(
    val route: String,
    val options: NavOptions?,
    val extras: Navigator.Extras?,
) : NavigationCommand {
    override fun execute(navController: NavController) {
        navController.navigate(route, options, extras)
    }

    override fun toString(): String = "NavigateToCommand(route=$route)"
}
