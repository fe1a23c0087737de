/*
 * Maps an AnimatedContentTransitionScope over navigation entries to a value chosen by the fixed
 * kind, so one class serves as the four lambdas held in the companion. Kinds 0 and 3 always
 * delegate to OverlayComposables with codes 2 and 3. Kinds 1 and 2 delegate only when the target
 * or the initial destination matches the ride history details route, and return null otherwise.
 */
package app.history

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.common.matchesRoute
import app.ride.ui.OverlayComposables

class RideHistoryRouteResolver : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(dialogParams: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        when (kind) {
            0 -> return OverlayComposables.rememberOverlayState(dialogParams, 2)
            1 -> {
                val navEntryState = dialogParams.targetState
                // Tests the entry being navigated to: moving to
                // rideHistoryDetailsRoute/{argumentPlaceholder} gets code 4, and any other target
                // gets null.
                return if (matchesRoute(
                        navEntryState.destination,
                        "rideHistoryDetailsRoute/{argumentPlaceholder}"
                    )
                ) {
                    OverlayComposables.rememberOverlayScope(dialogParams, 4)
                } else null
            }

            2 -> {
                val previous = dialogParams.initialState
                // Mirrors kind 1 but tests the entry being left, using code 5.
                return if (matchesRoute(
                        previous.destination,
                        "rideHistoryDetailsRoute/{argumentPlaceholder}"
                    )) {
                    OverlayComposables.rememberOverlayState(dialogParams, 5)
                } else {
                    null
                }
            }

            else -> return OverlayComposables.rememberOverlayScope(dialogParams, 3)
        }
    }

    companion object {
        val listResolver = RideHistoryRouteResolver(0)
        val detailResolver = RideHistoryRouteResolver(1)
        val popResolver = RideHistoryRouteResolver(2)
        val defaultResolver = RideHistoryRouteResolver(3)
    }
}
