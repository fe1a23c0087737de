package ui

import app.navigation3.NavigateToCommand
import app.ride.routeWithArgs
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs

/** The way to the phone confirmation screen (the code sent by SMS), from sign-in or registration. */
object ViewModelFactory {
    const val ROUTE = "phoneConfirmationRoute/{argumentPlaceholder}"

    /** Opens the phone confirmation of [args] (their JSON as the route's argument). */
    @JvmStatic
    fun createCommand(args: PhoneConfirmationArgs): NavigateToCommand =
        NavigateToCommand(routeWithArgs(ROUTE, args), null, null)
}
