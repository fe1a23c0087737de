/*
 * Maps a DialogParams request to an overlay value: mode 0 calls rememberOverlayState with 2, any
 * other mode calls rememberOverlayScope with 3, and the companion holds one mapper per mode.
 */
package app.map.zones

import app.animation.DialogParams
import app.ride.ui.OverlayComposables

class ZoneRequestMapper(val mode: Int) : (DialogParams) -> Any {
    override fun invoke(request: DialogParams): Any = when (mode) {
        0 -> OverlayComposables.rememberOverlayState(request, 2)
        else -> OverlayComposables.rememberOverlayScope(request, 3)
    }

    companion object {
        val MAPPER_ONE: ZoneRequestMapper = ZoneRequestMapper(0)
        val MAPPER_TWO: ZoneRequestMapper = ZoneRequestMapper(1)
    }
}
