/*
 * Ignores the route state and change flags and always calls K4_2.a with null, the composer and 0.
 */
package settings

import androidx.compose.runtime.Composer
import app.routes.RouteState
import app.ui2.K4_2

internal object ConfigUpdater : Function3<RouteState, Composer, Int, Unit> {
    override fun invoke(
        settings: RouteState,
        composer: Composer,
        changed: Int,
    ) {
        K4_2.a(null, composer, 0)
    }
}
