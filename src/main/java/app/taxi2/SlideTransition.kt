/*
 * Supplies navigation transitions through two shared instances, ENTER (mode 0) and EXIT (mode 1).
 * Both return null, meaning no animation, when the initial entry carries slideHorizontallyKey, the
 * flag WhereToGoNavigation sets before popping. Otherwise they delegate to OverlayComposables.
 */
package app.taxi2

import app.ride.ui.OverlayComposables
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

class SlideTransition private constructor(
    private val mode: Int
) : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    // No transition when the entry was flagged with "slideHorizontallyKey".
    override fun invoke(key: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return when (mode) {
            0 -> {
                val state = key.initialState
                // Comparing with == true treats a missing key or a non-Boolean value as unflagged.
                if (state.savedStateHandle.get<Any?>("slideHorizontallyKey") == true) {
                    null
                } else {
                    OverlayComposables.rememberOverlayState(key, 2)
                }
            }
            else -> {
                val state = key.initialState
                if (state.savedStateHandle.get<Any?>("slideHorizontallyKey") == true) {
                    null
                } else {
                    OverlayComposables.rememberOverlayScope(key, 3)
                }
            }
        }
    }

    companion object {
        val ENTER = SlideTransition(0)
        val EXIT = SlideTransition(1)
    }
}
