/*
 * Supplies the loyalty screen's enter and pop-exit transitions by handing the navigation
 * transition scope to two functions held by ScreenStateMapper and casting what they return.
 */
package loyalty

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.loyalty.ScreenStateMapper

/** Transitions of the loyalty screen. */
@Suppress("UNCHECKED_CAST")
object LoyaltyTransitions {
    /**
     * The mapper's result must be an EnterTransition or null, or the cast fails when the
     * transition is built.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (ScreenStateMapper.firstMapper as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (ScreenStateMapper.secondMapper as (Any?) -> Any?)(this) as ExitTransition? }
}
