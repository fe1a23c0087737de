package routing

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs

/**
 * Opens the insufficient-funds dialog (insufficientFundsRoute) with [InsufficientFundsArgs] as the
 * route's URL-encoded JSON argument; with [popUpTo], the screen of that route closes first.
 */
object InsufficientFundsRouteBuilder {
    const val ROUTE = "insufficientFundsRoute/{argumentPlaceholder}"

    @JvmStatic
    fun build(args: InsufficientFundsArgs, popUpTo: String?): NavigateToCommand {
        val json = Moshi.Builder().build().adapter(InsufficientFundsArgs::class.java).toJson(args)
        val route = ROUTE.replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
        )
        val options = NavOptions.Builder().setLaunchSingleTop(true)
        if (popUpTo != null) options.setPopUpTo(popUpTo, true)
        return NavigateToCommand(route, options.build(), null)
    }
}
