/*
 * Adapts four transition functions, held untyped in RouteMatcher, to the typed lambdas that a
 * destination's enter, exit and pop transitions expect.
 */
package corporateaccounts

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.payment.ui.RouteMatcher

/** Transitions of the corporate accounts. */
@Suppress("UNCHECKED_CAST")
object CorporateAccountsTransitions {
    /**
     * All four lambdas work the same way: each casts its RouteMatcher value to a one-argument
     * function, calls it with the transition scope and casts the result. A value of another type
     * throws ClassCastException when the transition runs.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteMatcher.ENTER as (Any?) -> Any?)(this) as EnterTransition? }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteMatcher.EXIT as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteMatcher.POP_ENTER as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteMatcher.POP_EXIT as (Any?) -> Any?)(this) as ExitTransition? }
}
