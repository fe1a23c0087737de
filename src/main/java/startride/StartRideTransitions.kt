/*
 * Supplies all four start ride transitions (enter, exit, pop-enter and pop-exit) by delegating to
 * function values stored on StartRideRouteMatcher.
 */
package startride

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import feature.startride.StartRideRouteMatcher

/** Transitions of the start ride screen. */
@Suppress("UNCHECKED_CAST")
object StartRideTransitions {
    /**
     * Each stored value is cast to a one-argument function and called with the current transition
     * scope. Its result is cast to the expected transition type, which may be null.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (StartRideRouteMatcher.ENTER_TRANSITION as (Any?) -> Any?)(this) as EnterTransition? }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (StartRideRouteMatcher.EXIT_TRANSITION as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (StartRideRouteMatcher.POP_ENTER_TRANSITION as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (StartRideRouteMatcher.POP_EXIT_TRANSITION as (Any?) -> Any?)(this) as ExitTransition? }
}
