/*
 * Each of the four shared companion instances handles one transition slot by mode. ENTER always
 * returns rememberOverlayState with 4, and POP_EXIT always returns rememberOverlayScope with 5.
 * EXIT tests the target destination and POP_ENTER tests the initial one against the corporate
 * account route pattern.
 */
package app.payment.ui

import androidx.navigation.NavBackStackEntry
import app.navigation3.matchesQuery
import app.ride.ui.OverlayComposables
import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * Navigation transitions; the exit and pop-enter variants only apply around the corporate account route.
 */
class RouteMatcher(private val mode: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    public override operator fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return when (mode) {
            0 -> OverlayComposables.rememberOverlayState(entry, 4)
            // Any other target destination gives null, so the scope built with 4 is returned only
            // when moving into this route.
            1 -> { val target = entry.targetState; if (target.destination.matchesQuery("corporateAccountRoute/{argumentPlaceholder}")) OverlayComposables.rememberOverlayScope(entry, 4) else null }
            2 -> { val initial = entry.initialState; if (initial.destination.matchesQuery("corporateAccountRoute/{argumentPlaceholder}")) OverlayComposables.rememberOverlayState(entry, 5) else null }
            else -> OverlayComposables.rememberOverlayScope(entry, 5)
        }
    }

    companion object {
        @JvmField
        val ENTER = RouteMatcher(0)

        @JvmField
        val EXIT = RouteMatcher(1)

        @JvmField
        val POP_ENTER = RouteMatcher(2)

        @JvmField
        val POP_EXIT = RouteMatcher(3)
    }
}
