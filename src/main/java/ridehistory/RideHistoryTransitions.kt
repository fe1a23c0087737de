/*
 * Defines all four transitions of the ride history list by applying RideHistoryRouteResolver's
 * resolvers to the transition scope: list for enter, detail for exit, pop for pop-enter and
 * default for pop-exit.
 */
package ridehistory

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.history.RideHistoryRouteResolver

/** Transitions of the ride history list. */
@Suppress("UNCHECKED_CAST")
object RideHistoryTransitions {
    /**
     * Each resolver is called as a one-argument function with this scope, and its result is cast
     * to the transition type, null included.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RideHistoryRouteResolver.listResolver as (Any?) -> Any?)(this) as EnterTransition? }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RideHistoryRouteResolver.detailResolver as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (RideHistoryRouteResolver.popResolver as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (RideHistoryRouteResolver.defaultResolver as (Any?) -> Any?)(this) as ExitTransition? }
}
