package helpers

import app.navigation3.NavigateToCommand
import app.ride.routeWithArgs
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs

/** The way to the sheet that asks the rider to turn the location on. */
object LocationMandatoryRoute {
    const val ROUTE = "locationMandatoryRoute/{argumentPlaceholder}"

    @JvmStatic
    fun create(args: LocationMandatoryArgs): NavigateToCommand = NavigateToCommand(routeWithArgs(ROUTE, args), null, null)
}
