package app.ui2

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import app.ride.routeWithArgs
import tormevan.app.ui.screens.endride.EndRideArgs

/** The way to the end-ride screen. */
object EndRideDirections {
    const val ROUTE = "endRideRoute/{argumentPlaceholder}"

    /**
     * Opens the end-ride screen of [args] (their JSON as the route's argument), once on top of
     * the back stack.
     */
    @JvmStatic
    fun toEndRide(args: EndRideArgs): NavigateToCommand {
        return NavigateToCommand(routeWithArgs(ROUTE, args), NavOptions.Builder().setLaunchSingleTop(true).build(), null)
    }
}
