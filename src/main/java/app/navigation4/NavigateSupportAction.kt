/*
 * Click action that routes by actionType, passing the same id to every destination. Type 0 hands
 * an actionType-4 copy to actionGuard; 1 and 3 embed JSON args in the path for ride history and
 * fleet selection; 2 opens support; any other value opens the wallet. Each branch that navigates
 * directly calls onDismiss first. The secondary constructor fixes actionType at 0, so actions
 * built with it always take the guarded wallet path.
 */
package app.navigation4

import app.map.ActionLauncher
import androidx.navigation.NavOptions
import com.squareup.moshi.Moshi
import app.ride.ui.WalletNavigationKt.createWalletRoute
import app.navigation3.NavigateToCommand
import tormevan.app.ui.screens.fleetselect.SelectFleetArgs
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.rider.feature.support.SupportArgs
import routes.SupportNavigation
import java.net.URLEncoder

class NavigateSupportAction(
    private val onDismiss: ActionLauncher,
    private val viewModel: RetainedComponentBuilder,
    private val id: String,
    private val actionType: Int
) : () -> Unit {
    constructor(
        navController: RetainedComponentBuilder,
        onDismiss: ActionLauncher,
        id: String
    ) : this(onDismiss, navController, id, 0)

    // actionType selects the destination; 0 defers the wallet route through the action guard
    override operator fun invoke() {
        when (actionType) {
            0 -> {
                viewModel.actionGuard.run(null, NavigateSupportAction(onDismiss, viewModel, id, 4))
            }
            1 -> {
                onDismiss.invoke()
                val args = RideHistoryListArgs(id)
                val routeTemplate = "rideHistoryListRoute/{argumentPlaceholder}"
                // Moshi serializes the args to JSON, which is then escaped and substituted for the
                // placeholder so the whole argument object sits in one path segment.
                val json = Moshi.Builder().build().adapter(RideHistoryListArgs::class.java).toJson(args)
                // Pre-escape '%' and '+' in the JSON before URL-encoding it into the route
                val jsonEncoded = json.replace("%", "%25")
                val jsonEncodedPlus = jsonEncoded.replace("+", "%2B")
                // URLEncoder applies form encoding on top of the pre-escaping, so a literal plus
                // is encoded twice: "a+b" becomes "a%2Bb" and then "a%252Bb", and a "%" ends up as
                // "%2525".
                val jsonUrlEncoded = URLEncoder.encode(jsonEncodedPlus, "utf-8")
                val path = routeTemplate.replace("{argumentPlaceholder}", jsonUrlEncoded)

                // Single-top launch keeps a second copy of this destination from being pushed when
                // it is already on top of the back stack.
                val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
                viewModel.navigator.navigate(
                    NavigateToCommand(
                        path,
                        navOptions,
                        null
                    )
                )
            }
            2 -> {
                onDismiss.invoke()
                val args = SupportArgs(id)
                viewModel.navigator.navigate(SupportNavigation.supportRoute(args))
            }
            3 -> {
                onDismiss.invoke()
                val args = SelectFleetArgs(id)
                val routeTemplate = "selectFleetRoute/{argumentPlaceholder}"
                // Same serialize-and-escape steps as the ride-history branch; only the args type
                // and route template differ.
                val json = Moshi.Builder().build().adapter(SelectFleetArgs::class.java).toJson(args)
                // Pre-escape '%' and '+' in the JSON before URL-encoding it into the route
                val jsonEncoded = json.replace("%", "%25")
                val jsonEncodedPlus = jsonEncoded.replace("+", "%2B")
                val jsonUrlEncoded = URLEncoder.encode(jsonEncodedPlus, "utf-8")
                val path = routeTemplate.replace("{argumentPlaceholder}", jsonUrlEncoded)

                val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
                viewModel.navigator.navigate(
                    NavigateToCommand(
                        path,
                        navOptions,
                        null
                    )
                )
            }
            else -> {
                onDismiss.invoke()
                val args = WalletArgs(id)
                viewModel.navigator.navigate(createWalletRoute(args))
            }
        }
    }
}
