/*
 * Configures navigation to the result dialog to reuse a matching top entry, and pops the join
 * route itself without saving its state.
 */
package app.ui.routes

import androidx.navigation.NavOptionsBuilder

object JoinFleetRouteConfigurator : kotlin.jvm.functions.Function1<NavOptionsBuilder, Unit> {

    override fun invoke(options: NavOptionsBuilder) {
        with(options) {
            launchSingleTop = true
            popUpTo("joinFleetRoute/{argumentPlaceholder}") {
                inclusive = true
                saveState = false
            }
        }
    }
}
