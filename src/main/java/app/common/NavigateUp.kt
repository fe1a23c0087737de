/*
 * Wraps navigateUp in a NavigationCommand; each call of navigateUpCommand returns a new command
 * object.
 */
package app.common

import androidx.navigation.NavController
import app.navigation3.NavigationCommand

/** Back to the previous screen. */
fun navigateUpCommand(): NavigationCommand = object : NavigationCommand {
    override fun execute(navController: NavController) {
        navController.navigateUp()
    }
}
