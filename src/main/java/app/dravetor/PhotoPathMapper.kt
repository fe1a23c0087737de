/*
 * Maps an animated content transition scope to an overlay value; the private constructor means
 * only FIRST, which remembers overlay state, and SECOND, which remembers overlay scope, exist.
 */
package app.dravetor

import app.ride.ui.OverlayComposables
import androidx.compose.animation.AnimatedContentTransitionScope

class PhotoPathMapper private constructor(private val kind: Int) : (AnimatedContentTransitionScope<*>) -> Any {
    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any = when (kind) {
        0 -> OverlayComposables.rememberOverlayState(p1, 2)
        else -> OverlayComposables.rememberOverlayScope(p1, 3)
    }
    companion object {
        val FIRST = PhotoPathMapper(0)
        val SECOND = PhotoPathMapper(1)
    }
}
