/*
 * Supplies the four navigation transitions of the payment methods destination. Each one delegates
 * to a lambda held in RouteVisibilityFilter.
 */
package paymentmethod

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.payment3.RouteVisibilityFilter

/** Transitions of the payment methods. */
@Suppress("UNCHECKED_CAST")
object PaymentMethodTransitions {
    /**
     * Each value widens its delegate to (Any?) -> Any?, calls it with the transition scope as its
     * only argument and casts the answer back. The delegate must therefore return a transition of
     * the matching kind or null, and null leaves this direction without a transition of its own.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteVisibilityFilter.HOME_OR_START as (Any?) -> Any?)(this) as EnterTransition? }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteVisibilityFilter.WEB_PAYMENT_SHOWN as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RouteVisibilityFilter.WEB_PAYMENT_HIDDEN as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RouteVisibilityFilter.HOME_OR_START_SHOWN as (Any?) -> Any?)(this) as ExitTransition? }
}
