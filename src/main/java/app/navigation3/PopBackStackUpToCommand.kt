package app.navigation3

import androidx.navigation.NavController

/**
 * Pops the back stack down to the entry of [route] (that entry too when [inclusive]) and then
 * delivers [result], if any, to the screen that is shown again.
 */
class PopBackStackUpToCommand(
    val route: String,
    val inclusive: Boolean = false,
    val result: NavigationResultItem? = null,
    val saveState: Boolean = false,
) : NavigationCommand {

    /**
     * Constructor as Java callers use it: bit 1 of [defaults] leaves [inclusive] at its default,
     * bit 2 [result] and bit 3 [saveState].
     */
    constructor(route: String, inclusive: Boolean, result: NavigationResultItem?, saveState: Boolean, defaults: Int) : this(
        route,
        if (defaults and 2 != 0) false else inclusive,
        if (defaults and 4 != 0) null else result,
        if (defaults and 8 != 0) false else saveState,
    )

    override fun execute(navController: NavController) {
        // Nothing is delivered when the route is not on the back stack and nothing was popped.
        if (!navController.popBackStack(route, inclusive, saveState)) return
        val item = result ?: return
        val target = if (item.route != null) {
            navController.getBackStackEntry(item.route)
        } else {
            navController.currentBackStackEntry
        }
        target?.savedStateHandle?.set(item.key, item.result)
    }

    override fun toString(): String = "PopBackStackUpToCommand(route=$route, inclusive=$inclusive)"
}

/** The name some callers use for [PopBackStackUpToCommand]. */
typealias PopBackStackCommand = PopBackStackUpToCommand
