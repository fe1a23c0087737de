package app.ui2

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import app.payment2.Routes
import tormevan.app.ui.screens.welnotia.WelnoTiaArgs

/** Commands that open the rating of a finished ride (welnoTiaRoute) with its arguments. */
object RouteFactory {
    @JvmStatic
    fun createRoute(args: WelnoTiaArgs, navOptions: NavOptions?): NavigateToCommand =
        NavigateToCommand(Routes.route("welnoTiaRoute/{argumentPlaceholder}", args), navOptions, null)

    /** The same command under the other callers' names. */
    @JvmStatic
    fun welnoTiaRoute(args: WelnoTiaArgs, navOptions: NavOptions?): NavigateToCommand = createRoute(args, navOptions)

    @JvmStatic
    fun create(args: WelnoTiaArgs, navOptions: NavOptions?): NavigateToCommand = createRoute(args, navOptions)
}
