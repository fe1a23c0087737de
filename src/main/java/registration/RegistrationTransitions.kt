/*
 * Gives the registration screen only an exit and a pop-enter transition, each taken from a
 * RouteFilter constant applied to the transition scope.
 */
package registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import register.RouteFilter

/** Transitions of the registration screen. */
@Suppress("UNCHECKED_CAST")
object RegistrationTransitions {
    /**
     * The constant is called as a plain function with this scope, and its result is then cast.
     */
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteFilter.EXIT_TRANSITION as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteFilter.ENTER_TRANSITION as (Any?) -> Any?)(this) as EnterTransition? }
}
