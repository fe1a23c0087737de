/*
 * Gives the web payment destination only enter and pop-exit transitions, both taken from functions
 * held on RouteTransitionSelector; exit and pop-enter stay unset, so the navigation host's
 * defaults apply to them.
 */
package webpayment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.RouteTransitionSelector

/** Transitions of the web payment page. */
@Suppress("UNCHECKED_CAST")
object WebPaymentTransitions {
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteTransitionSelector.slideInRoute as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteTransitionSelector.slideOutRoute as (Any?) -> Any?)(this) as ExitTransition? }
}
