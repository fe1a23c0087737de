package app.ride

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import tormevan.app.ui.screens.startride.StartRideArgs

/** The way to the start-ride screen of a chosen vehicle. */
object StartRideDestination {
    const val ROUTE = "startRideRoute/{argumentPlaceholder}"

    /** Opens the start-ride screen of [args], once on top of the back stack. */
    @JvmStatic
    fun route(args: StartRideArgs): NavigateToCommand =
        NavigateToCommand(routeWithArgs(ROUTE, args), NavOptions.Builder().setLaunchSingleTop(true).build(), null)
}
