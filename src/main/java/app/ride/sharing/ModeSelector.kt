/*
 * Chooses a navigation transition from the transition scope based on kind: 0 delegates to
 * rememberOverlayState with 2, and any other value delegates to rememberOverlayScope with 3. The
 * companion holds one shared instance of each, so callers do not need to build new selectors.
 */
package app.ride.sharing

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry
import app.ride.ui.OverlayComposables.rememberOverlayScope
import app.ride.ui.OverlayComposables.rememberOverlayState

/** 导航转场：kind=0 使用 rememberOverlayState，其余使用 rememberOverlayScope。 */
class ModeSelector(private val kind: Int) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any? {
    override fun invoke(params: AnimatedContentTransitionScope<NavBackStackEntry>): Any? = if (kind == 0) {
        rememberOverlayState(params, 2)
    } else {
        rememberOverlayScope(params, 3)
    }

    companion object {
        val OVERLAY_STATE = ModeSelector(0)
        val OVERLAY_SCOPE = ModeSelector(1)
    }
}
