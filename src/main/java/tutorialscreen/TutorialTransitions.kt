/*
 * Hands the tutorial screen's enter and pop-exit animations to TutorialRouteResolver's resolvers.
 */
package tutorialscreen

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.theme.TutorialRouteResolver

/** Transitions of the tutorial screen. */
@Suppress("UNCHECKED_CAST")
object TutorialTransitions {
    /**
     * Calls deepLinkResolver with this transition scope and uses its result as the enter
     * transition, or null.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (TutorialRouteResolver.deepLinkResolver as (Any?) -> Any?)(this) as EnterTransition? }
    /**
     * Takes the pop-exit transition, or null, from defaultResolver called with this scope.
     */
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (TutorialRouteResolver.defaultResolver as (Any?) -> Any?)(this) as ExitTransition? }
}
