/*
 * Re-exports the car list's enter and pop-exit transitions from app.carlist as typed properties.
 * No exit or pop-enter transition is given here.
 */
package carlist

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.carlist.carListEnterTransition
import app.carlist.carListExitTransition

/** Transitions of the car list of the rental flow. */
object CarListTransitions {
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = carListEnterTransition
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = carListExitTransition
}
