/*
 * Click action that maps an integer id to a navigation. Ids 0, 2 and 3 call onDismiss and then
 * open the share-promo, loyalty or profile route as single-top. Id 1 hands a copy with id 4 to
 * actionGuard instead of navigating. Any other id, including 4, dismisses and opens subscriptions
 * with default SubscriptionArgs. The secondary constructor only swaps the order of the first two
 * parameters.
 */
package app.navigation4

import app.map.ActionLauncher
import androidx.navigation.NavOptions
import app.navigation3.NavigateToCommand
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs
import routes.SubscriptionNavigation

class NavigateRouteAction(
    private val onDismiss: ActionLauncher,
    private val viewModel: RetainedComponentBuilder,
    private val routeId: Int
) : () -> Unit {
    constructor(
        viewModel: RetainedComponentBuilder,
        onDismiss: ActionLauncher,
        routeId: Int
    ) : this(onDismiss, viewModel, routeId)

    // routeId selects the destination; 1 defers the subscriptions route through the action guard
    override operator fun invoke() {
        when (routeId) {
            0 -> {
                onDismiss.invoke()
                viewModel.navigator.navigate(NavigateToCommand("sharePromoCodeRoute", NavOptions.Builder().setLaunchSingleTop(true).build(), null))
            }
            1 -> {
                // Whether the id-4 copy runs is up to actionGuard.run; if it runs, control lands
                // in the else branch, so onDismiss is called only then.
                viewModel.actionGuard.run(null, NavigateRouteAction(onDismiss, viewModel, 4))
            }
            2 -> {
                onDismiss.invoke()
                viewModel.navigator.navigate(NavigateToCommand("loyaltyRoute", NavOptions.Builder().setLaunchSingleTop(true).build(), null))
            }
            3 -> {
                onDismiss.invoke()
                viewModel.navigator.navigate(
                    NavigateToCommand(
                        "profileRoute",
                        NavOptions.Builder().setLaunchSingleTop(true).build(),
                        null
                    )
                )
            }
            else -> {
                onDismiss.invoke()
                viewModel.navigator.navigate(SubscriptionNavigation.subscriptionsRoute(SubscriptionArgs()))
            }
        }
    }
}
