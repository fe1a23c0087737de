package app.ui.composables

import androidx.compose.animation.AnimatedContentTransitionScope
import app.ride.ui.OverlayComposables

/**
 * Function adapter whose [kind] picks the call: [typeZero] uses `rememberOverlayState`,
 * [typeOne] uses `rememberOverlayScope`.
 */
internal class KindedFunction1(private val kind: Int) : (AnimatedContentTransitionScope<*>) -> Any {
    override fun invoke(p1: AnimatedContentTransitionScope<*>): Any =
        when (kind) {
            // Kind 0 passes 4 to rememberOverlayState; any other kind passes 5 to
            // rememberOverlayScope.
            0 -> OverlayComposables.rememberOverlayState(p1, 4)
            else -> OverlayComposables.rememberOverlayScope(p1, 5)
        }

    companion object {
        /**
         * Shared instances, so callers never need to construct their own adapter.
         */
        val typeZero = KindedFunction1(0)
        val typeOne = KindedFunction1(1)
    }
}
