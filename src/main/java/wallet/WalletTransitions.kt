/*
 * Supplies the wallet destination's four navigation transitions, each a lambda that passes its
 * transition scope to a function held on PaymentRouteFilter and casts the result back to an enter
 * or exit transition.
 */
package wallet

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.wallet.PaymentRouteFilter

/** Transitions of the wallet. */
@Suppress("UNCHECKED_CAST")
object WalletTransitions {
    /**
     * Each held value must be a one-argument function returning the matching transition or null,
     * or its cast fails when the transition is requested.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (PaymentRouteFilter.argsRoute as (Any?) -> Any?)(this) as EnterTransition? }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (PaymentRouteFilter.paymentRoute as (Any?) -> Any?)(this) as ExitTransition? }
    /**
     * The pop transitions apply when the wallet comes back into view, or leaves, through a
     * back-stack pop.
     */
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (PaymentRouteFilter.promoRoute as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (PaymentRouteFilter.fallbackRoute as (Any?) -> Any?)(this) as ExitTransition? }
}
