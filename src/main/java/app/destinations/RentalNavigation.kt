package app.destinations

import app.navigation.NavigationOptions
import app.navigation3.NavigateToCommand

/**
 * Where the rental map goes when it can not show the rider's position: the dialog that explains
 * the location permission (locationRationaleRoute; its answer comes back to homeRoute as
 * LocationRationaleNavigationResult).
 */
object RentalNavigation {
    const val ROUTE = "locationRationaleRoute"

    fun createCommand(): NavigateToCommand =
        NavigateToCommand(ROUTE, NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1), null)
}
