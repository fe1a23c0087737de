/*
 * Builds the scanner's enter and pop-exit transitions by handing the transition scope to two
 * ScanStateMapper functions and casting what they return.
 */
package scancode

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.codescan.ScanStateMapper

/** Transitions of the code scanner. */
@Suppress("UNCHECKED_CAST")
object ScanCodeTransitions {
    /**
     * The cast to a nullable transition lets the mapper return null.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { (ScanStateMapper.CODE_MAPPER as (Any?) -> Any?)(this) as EnterTransition? }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { (ScanStateMapper.TYPE_MAPPER as (Any?) -> Any?)(this) as ExitTransition? }
}
