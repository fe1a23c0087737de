package routes

import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import app.payment2.Routes
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs
import tormevan.rider.feature.support.SupportArgs

/** The subscriptions screen ("subscriptionsRoute/{argumentPlaceholder}"), opened once on top. */
object SubscriptionNavigation {
    fun subscriptionsRoute(args: SubscriptionArgs): NavigateToCommand = NavigateToCommand(
        Routes.route("subscriptionsRoute/{argumentPlaceholder}", args),
        NavOptions.Builder().setLaunchSingleTop(true).build(),
        null,
    )
}

/** The support screen of a ride flow ("supportRoute/{argumentPlaceholder}"), opened once on top. */
object SupportNavigation {
    fun supportRoute(args: SupportArgs): NavigateToCommand = NavigateToCommand(
        Routes.route("supportRoute/{argumentPlaceholder}", args),
        NavOptions.Builder().setLaunchSingleTop(true).build(),
        null,
    )
}
