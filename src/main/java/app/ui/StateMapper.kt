/*
 * Maps an animated content transition scope to an overlay value: mode 0 calls rememberOverlayState
 * with 4, and any other mode calls rememberOverlayScope with 5. The companion's two shared
 * instances cover both modes.
 */
package app.ui

import app.ride.ui.OverlayComposables
import androidx.compose.animation.AnimatedContentTransitionScope

class StateMapper(val mode: Int):
    Function1<AnimatedContentTransitionScope<*>, Any?> {
    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any? {
        return when (mode) {
            0 -> OverlayComposables.rememberOverlayState(p1, 4)
            else -> OverlayComposables.rememberOverlayScope(p1, 5)
        }
    }

    companion object {
        val zeroMode = StateMapper(0)
        val oneMode = StateMapper(1)
    }
}
