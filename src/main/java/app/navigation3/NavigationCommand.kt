package app.navigation3

import androidx.navigation.NavController

/**
 * One navigation request that a view model sends through [NavigationChannel]; the root of the app
 * carries it out on the NavController of the running graph.
 */
interface NavigationCommand {
    fun execute(navController: NavController)
}
