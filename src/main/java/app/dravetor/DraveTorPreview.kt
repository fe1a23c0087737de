/*
 * Four-argument function object whose invoke ignores every argument and renders the camera route
 * with a null host instead of a RouteHost.
 */
package app.dravetor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.functional.QuaternaryFunction
import app.ride.ui.CameraComposables
import app.dispatch.ComposeContext
import app.navigation3.RouteState

class DraveTorPreview : QuaternaryFunction<ComposeContext, RouteState, Composer, Int, Unit> {
    @Composable
    override fun invoke(c: ComposeContext, m: RouteState, p2: Composer, p3: Int) {
        CameraComposables.CameraRoute(null)
    }
}
