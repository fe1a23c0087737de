package app.loyalty

import app.animation.DialogParams
import app.ride.ui.OverlayComposables

internal class ScreenStateMapper private constructor(private val kind: Int) : (DialogParams) -> Any {

    override fun invoke(route: DialogParams): Any = when (kind) {
        // Kind 0 slides the screen in upwards (SlideDirection 2); every other kind slides it out
        // downwards (3).
        0 -> OverlayComposables.rememberOverlayState(route, 2)
        else -> OverlayComposables.rememberOverlayScope(route, 3)
    }

    companion object {
        /**
         * Shared instances, so callers reuse one mapper per kind instead of constructing their
         * own.
         */
        val firstMapper: (DialogParams) -> Any = ScreenStateMapper(kind = 0)
        val secondMapper: (DialogParams) -> Any = ScreenStateMapper(kind = 1)
    }
}
