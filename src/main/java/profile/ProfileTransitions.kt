/*
 * Supplies the profile destination's four transitions, each delegating to one of RouteFunction's
 * instances.
 */
package profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.profile.RouteFunction

/** Transitions of the profile. */
@Suppress("UNCHECKED_CAST")
object ProfileTransitions {
    /**
     * The delegate is called through a widened function type with this scope. The cast back
     * requires it to return a transition of the matching kind or null.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteFunction.Instance0 as (Any?) -> Any?)(this) as EnterTransition? }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteFunction.Instance1 as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteFunction.Instance2 as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteFunction.Instance3 as (Any?) -> Any?)(this) as ExitTransition? }
}
