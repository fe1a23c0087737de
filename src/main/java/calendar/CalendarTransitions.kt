/*
 * Turns the calendar route's enter and pop-exit transition lambdas, which are stored untyped, into
 * the typed properties the navigation graph takes.
 */
package calendar

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.booking.CalendarRouteLambda

/** Transitions of the rental calendar. */
@Suppress("UNCHECKED_CAST")
object CalendarTransitions {
    /**
     * The transition scope is the single argument. A result that is not an EnterTransition or null
     * fails the cast when the transition runs.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (CalendarRouteLambda.ENTER_TRANSITION as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (CalendarRouteLambda.EXIT_TRANSITION as (Any?) -> Any?)(this) as ExitTransition? }
}
