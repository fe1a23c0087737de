package app.map.zones

import app.compose.DialogParams
import app.ride.ui.rememberOverlayScope
import app.ride.ui.rememberOverlayState

/**
 * Mode 0 yields the overlay state; every other mode, not just 1, yields the overlay scope.
 */
class ZoneRequestMapper(val mode: Int) : (DialogParams) -> Any {
    override fun invoke(request: DialogParams): Any = when (mode) {
        0 -> request.rememberOverlayState(2)
        else -> request.rememberOverlayScope(3)
    }

    companion object {
        /**
         * Shared instances, so callers need not allocate a mapper per mode.
         */
        val MAPPER_ONE: ZoneRequestMapper = ZoneRequestMapper(0)
        val MAPPER_TWO: ZoneRequestMapper = ZoneRequestMapper(1)
    }
}
