/*
 * Supplies the four navigation transitions of the full-screen vehicle pricing, each one delegated
 * to a lambda in PricingNavFilter.
 */
package pricing

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.pricing.PricingNavFilter

/** Transitions of the full screen vehicle pricing. */
@Suppress("UNCHECKED_CAST")
object PricingV2Transitions {
    /**
     * Each delegate is widened to (Any?) -> Any? and called with this scope. Its answer is cast
     * back, so it must be a transition of the matching kind or null, and null means no transition
     * here.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (PricingNavFilter.overlayState as (Any?) -> Any?)(this) as EnterTransition? }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (PricingNavFilter.subscriptionsExit as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (PricingNavFilter.subscriptionsEnter as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (PricingNavFilter.overlayScope as (Any?) -> Any?)(this) as ExitTransition? }
}
