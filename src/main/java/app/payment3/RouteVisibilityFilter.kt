/*
 * Maps a navigation transition scope to a slide, and each constant picks its case by kind number.
 * Kinds 0 and 2 look at the route being left and give enter transitions. Kinds 1 and 3 look at the
 * route being entered and give exit transitions. Kinds 1 and 2 return null for routes outside
 * their list.
 */
package app.payment3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import app.navigation3.matchesQuery

/**
 * Each constant is itself an (Any?) -> Any? function; the argument must be an
 * AnimatedContentTransitionScope of back stack entries, or the cast throws ClassCastException.
 */
internal enum class RouteVisibilityFilter(private val kind: Int) : (Any?) -> Any? {
    HOME_OR_START(0),
    WEB_PAYMENT_SHOWN(1),
    WEB_PAYMENT_HIDDEN(2),
    HOME_OR_START_SHOWN(3);

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Dispatch goes by kind, not by constant, so any kind other than 0, 1 or 2 takes the last
        // branch.
        return when (kind) {
            0 -> {
                val scope = value as AnimatedContentTransitionScope<NavBackStackEntry>
                val route = scope.initialState.destination
                when {
                    // Arriving from homeRoute or startRideRoute slides the screen in upward;
                    // arriving from any other route slides it in towards the start.
                    route.matchesQuery("homeRoute") || route.matchesQuery("startRideRoute/{argumentPlaceholder}") ->
                        scope.slideIn(SlideDirection.Up)
                    else -> scope.slideIn(SlideDirection.Start)
                }
            }
            1 -> {
                val scope = value as AnimatedContentTransitionScope<NavBackStackEntry>
                val route = scope.targetState.destination
                when {
                    // Only these three target routes get a slide towards the start; any other
                    // target gives null.
                    route.matchesQuery("webPaymentRoute/{argumentPlaceholder}") ||
                    route.matchesQuery("corporateAccountRoute/{argumentPlaceholder}") ||
                    route.matchesQuery("corporateAccountsRoute/{argumentPlaceholder}") ->
                        scope.slideOut(SlideDirection.Start)
                    else -> null
                }
            }
            2 -> {
                val scope = value as AnimatedContentTransitionScope<NavBackStackEntry>
                val route = scope.initialState.destination
                when {
                    // Mirror of kind 1: coming back from one of these routes slides the screen in
                    // towards the end.
                    route.matchesQuery("webPaymentRoute/{argumentPlaceholder}") ||
                    route.matchesQuery("corporateAccountRoute/{argumentPlaceholder}") ||
                    route.matchesQuery("corporateAccountsRoute/{argumentPlaceholder}") ->
                        scope.slideIn(SlideDirection.End)
                    else -> null
                }
            }
            else -> {
                val scope = value as AnimatedContentTransitionScope<NavBackStackEntry>
                val route = scope.targetState.destination
                when {
                    // Going to home or start-ride slides the screen down; any other target slides
                    // it out towards the end.
                    route.matchesQuery("homeRoute") || route.matchesQuery("startRideRoute/{argumentPlaceholder}") ->
                        scope.slideOut(SlideDirection.Down)
                    else -> scope.slideOut(SlideDirection.End)
                }
            }
        }
    }
}

/** The screen slides in towards [direction]: the graph's 300 ms standard-easing slide. */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideIn(direction: SlideDirection): EnterTransition =
    slideIntoContainer(direction, tween(300, 0, FastOutSlowInEasing))

/** The screen slides out towards [direction]. */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOut(direction: SlideDirection): ExitTransition =
    slideOutOfContainer(direction, tween(300, 0, FastOutSlowInEasing))
