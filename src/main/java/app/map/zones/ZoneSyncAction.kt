/*
 * Function object that ignores its context, route state and parameter number, rendering
 * TaxiDriverScreen with a null first argument, the passed Composer and 0; the companion keeps one
 * shared instance.
 */
package app.map.zones

import androidx.compose.runtime.Composer
import app.navigation.RouteState
import app.ride.ui.TaxiDriverScreenKt.TaxiDriverScreen
import app.animation.ComposeContext

class ZoneSyncAction : (ComposeContext, RouteState, Composer, Int) -> Unit {
    override fun invoke(
        owner: ComposeContext,
        value: RouteState,
        detector: Composer,
        parameterNumber: Int
    ) {
        TaxiDriverScreen(null, detector, 0)
    }

    companion object {
        val INSTANCE: ZoneSyncAction = ZoneSyncAction()
    }
}
