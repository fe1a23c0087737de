package app.ui2

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.endride.EndRideArgs

/** The way to the end-ride screen. */
object EndRideDirections {
    const val ROUTE = "endRideRoute/{argumentPlaceholder}"

    /**
     * Opens the end-ride screen of [args] (their JSON, URL-encoded, as the route's argument; "%"
     * and "+" escaped first), once on top of the back stack.
     */
    @JvmStatic
    fun toEndRide(args: EndRideArgs): NavigateToCommand {
        val json = Moshi.Builder().build().adapter(EndRideArgs::class.java).toJson(args)
        val route = ROUTE.replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
        )
        return NavigateToCommand(route, NavOptions.Builder().setLaunchSingleTop(true).build(), null)
    }
}
