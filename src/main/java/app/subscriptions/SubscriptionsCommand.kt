package app.subscriptions

import app.navigation3.NavigateToCommand
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

/**
 * Opens the subscriptions screen (subscriptionsRoute) with [args] as the route's URL-encoded JSON
 * argument; "%" and "+" are escaped first so that they survive the route's decoding.
 */
fun subscriptionsCommand(args: SubscriptionArgs): NavigateToCommand {
    val json = Moshi.Builder().build().adapter(SubscriptionArgs::class.java).toJson(args)
    val route = "subscriptionsRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
    )
    return NavigateToCommand(route, null, null)
}
