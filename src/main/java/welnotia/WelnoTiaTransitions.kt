/*
 * Gives the rating destination all four navigation transitions. Each one passes its transition
 * scope to a function held on RouteMatchFunction and casts the result to an enter or exit
 * transition.
 */
package welnotia

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** Transitions of the ride rating screen. */
@Suppress("UNCHECKED_CAST")
object WelnoTiaTransitions {
    /**
     * FILTER_0 and FILTER_2 must return an EnterTransition or null, and FILTER_1 and FILTER_3 an
     * ExitTransition or null; otherwise a cast fails when the transition is requested.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteMatchFunction.FILTER_0 as (Any?) -> Any?)(this) as EnterTransition? }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteMatchFunction.FILTER_1 as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteMatchFunction.FILTER_2 as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteMatchFunction.FILTER_3 as (Any?) -> Any?)(this) as ExitTransition? }
}
