/*
 * Navigation transitions of the login route, taken from lambdas that LoginRouteScreen stores.
 */
package login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.login.LoginRouteScreen

/** Transitions of the login screen. */
@Suppress("UNCHECKED_CAST")
object LoginTransitions {
    /**
     * The transition scope goes to a lambda cast as taking and returning Any, and the result is
     * cast back to a transition.
     */
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (LoginRouteScreen.CASE_0 as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (LoginRouteScreen.CASE_1 as (Any?) -> Any?)(this) as EnterTransition? }
}
