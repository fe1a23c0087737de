/*
 * Supplies the enter and pop-exit transitions of the taxi driver destination; each calls a
 * function held in ZoneRequestMapper with the transition scope and casts its result.
 */
package taxidriver

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.map.zones.ZoneRequestMapper

/** Transitions of the taxi driver screen. */
@Suppress("UNCHECKED_CAST")
object TaxiDriverTransitions {
    /**
     * A null result means no enter transition; a non-null result that isn't an EnterTransition
     * throws ClassCastException.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (ZoneRequestMapper.MAPPER_ONE as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (ZoneRequestMapper.MAPPER_TWO as (Any?) -> Any?)(this) as ExitTransition? }
}
