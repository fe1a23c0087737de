/*
 * Supplies the enter and pop-exit transitions of the destination search; each calls the function
 * held in SlideTransition with the transition scope and casts its result.
 */
package taxiwheretogo

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.taxi2.SlideTransition

/** Transitions of the taxi destination search. */
@Suppress("UNCHECKED_CAST")
object WhereToGoTransitions {
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (SlideTransition.ENTER as (Any?) -> Any?)(this) as EnterTransition? }
    /**
     * A null result means no pop-exit transition; a non-null result that isn't an ExitTransition
     * throws ClassCastException.
     */
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (SlideTransition.EXIT as (Any?) -> Any?)(this) as ExitTransition? }
}
