/*
 * Adapts four transition lambdas held on EndRidePhotoRouteScreen to the navigation host's
 * transition types. Each is cast to a one-argument function, called with the transition scope, and
 * its result is cast back to the enter or exit type.
 */
package endridephoto

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.proof.ui.EndRidePhotoRouteScreen

/** Transitions of the parking photo screen at the end of a ride. */
@Suppress("UNCHECKED_CAST")
object EndRidePhotoTransitions {
    /**
     * If a held value is not a one-argument function, the cast throws ClassCastException only when
     * the transition runs.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (EndRidePhotoRouteScreen.overlayState as (Any?) -> Any?)(this) as EnterTransition? }
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (EndRidePhotoRouteScreen.exitForWelnoTia as (Any?) -> Any?)(this) as ExitTransition? }
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (EndRidePhotoRouteScreen.enterForWelnoTia as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (EndRidePhotoRouteScreen.overlayScope as (Any?) -> Any?)(this) as ExitTransition? }
}
