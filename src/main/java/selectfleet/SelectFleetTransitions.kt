/*
 * Gives the fleet selection an enter and a pop-exit transition, each computed by a function value
 * stored on ModeSelector.
 */
package selectfleet

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.ride.sharing.ModeSelector

/** Transitions of the fleet selection. */
@Suppress("UNCHECKED_CAST")
object SelectFleetTransitions {
    /**
     * The stored value is cast to a one-argument function and called with this scope, and its
     * result is cast to the transition type.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (ModeSelector.OVERLAY_STATE as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (ModeSelector.OVERLAY_SCOPE as (Any?) -> Any?)(this) as ExitTransition? }
}
