/*
 * Supplies the start ride destination's four transition callbacks and one content no-op as shared
 * function objects, each with a fixed kind. Enter and pop exit call the slide helpers with their
 * own numeric arguments. Pop enter and exit turn animation off for the support, wallet and payment
 * method routes and return null for every other route.
 */
package feature.startride

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.common.matchesRoute as hasRoute
import app.ride.ui.OverlayComposables.rememberOverlayScope as slideOutTransition
import app.ride.ui.OverlayComposables.rememberOverlayState as slideInTransition
// The scope of a composable's content (no caller uses NO_OP's cast).
import androidx.compose.foundation.layout.ColumnScope as LayoutScope

/**
 * Transition callbacks of the start ride destination, selected by [kind].
 * Moving to or back from the support, wallet and payment method screens is not animated.
 */
class StartRideRouteMatcher(
    val kind: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return slideInTransition(p1 as AnimatedContentTransitionScope<NavBackStackEntry>, 2)
            1 -> {
                // On pop enter, initialState is the screen being popped, so coming back from one
                // of the three routes is not animated.
                val destination = (p1 as AnimatedContentTransitionScope<NavBackStackEntry>).initialState.destination
                return if (hasRoute(destination, "supportRoute/{argumentPlaceholder}")
                    || hasRoute(destination, "walletRoute/{argumentPlaceholder}")
                    || hasRoute(destination, "paymentMethodRoute/{argumentPlaceholder}")
                ) EnterTransition.None else null
            }
            2 -> {
                // On exit, targetState is the screen being opened, so leaving for one of the three
                // routes is not animated.
                val destination = (p1 as AnimatedContentTransitionScope<NavBackStackEntry>).targetState.destination
                return if (hasRoute(destination, "supportRoute/{argumentPlaceholder}")
                    || hasRoute(destination, "walletRoute/{argumentPlaceholder}")
                    || hasRoute(destination, "paymentMethodRoute/{argumentPlaceholder}")
                ) ExitTransition.None else null
            }
            3 -> return slideOutTransition(p1 as AnimatedContentTransitionScope<NavBackStackEntry>, 3)
            else -> {
                // The cast only checks the scope type; an argument of another type throws
                // ClassCastException, and otherwise Unit is returned.
                p1 as LayoutScope
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val ENTER_TRANSITION = StartRideRouteMatcher(0)

        @JvmField
        val POP_ENTER_TRANSITION = StartRideRouteMatcher(1)

        @JvmField
        val EXIT_TRANSITION = StartRideRouteMatcher(2)

        @JvmField
        val POP_EXIT_TRANSITION = StartRideRouteMatcher(3)

        /**
         * Any kind above 3 behaves like NO_OP.
         */
        @JvmField
        val NO_OP = StartRideRouteMatcher(4)
    }
}
