/*
 * Supplies this navigation destination's composable content, which shows the camera screen inside
 * the navigation host's animated content scope.
 */
package dravetor

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.CameraRoute

/** Photos of a damage being reported (reportDraveTorRoute). */
object DraveTorContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CameraRoute()
    }
}
