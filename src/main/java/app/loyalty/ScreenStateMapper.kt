package app.loyalty

import app.compose.DialogParams
import app.ride.ui.OverlayComposables

internal class ScreenStateMapper private constructor(private val kind: Int) : (DialogParams) -> Any {

    override fun invoke(route: DialogParams): Any = when (kind) {
        // Kind 0 builds overlay state with scope id 2; every other kind builds an overlay scope of
        // at most 3 screens.
        0 -> OverlayComposables.rememberOverlayState(route = route, scopeId = 2)
        else -> OverlayComposables.rememberOverlayScope(route = route, maxScreens = 3)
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
