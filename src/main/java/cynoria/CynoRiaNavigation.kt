/*
 * Runs the follow-up for a ride action, chosen by actionKind. Kind 2 opens the reservation screen:
 * it builds ReservationArgs from the view model's arguments and sends a navigate command through
 * its navigator. Every other kind, whether 0, 1 or unknown, only clears actionInProgress.
 */
package cynoria

import androidx.navigation.navOptions
import app.navigation3.NavigateToCommand
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.reservation.ReservationArgs
import java.net.URLEncoder

class CynoRiaNavigation(
    val actionKind: Int,
    val viewModel: CynoRiaViewModel,
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            0 -> viewModel.actionInProgress.value = null
            1 -> viewModel.actionInProgress.value = null
            2 -> {
                val nav = viewModel.navigator
                val args = viewModel.args
                val reservationArgs = ReservationArgs(
                    vehicleId = args.vehicleId,
                    vehicleName = args.vehicleName,
                    reservationMinutes = args.reservationMinutes
                )
                // These are the shared variant-0 options, which pop this screen's route off the
                // back stack while navigating.
                val builder = CynoRiaRouteBuilder.defaultRoute
                // The arguments travel as URL-encoded JSON inside the route
                val json = Moshi.Builder().build().adapter(ReservationArgs::class.java).toJson(reservationArgs)
                // Percent and plus signs are escaped by hand before form-encoding, so a '+' in the
                // JSON becomes %2B and then %252B in the route.
                val route = "reservationRoute/{argumentPlaceholder}".replace(
                    "{argumentPlaceholder}",
                    URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
                )
                nav.send(NavigateToCommand(route, navOptions(builder), null))
            }
            else -> viewModel.actionInProgress.value = null
        }
    }
}
