package endridephoto

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.CameraStepComponents

/** Photos of the parked vehicle at the end of a ride (endRidePhotoRoute). */
object EndRidePhotoContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CameraStepComponents.CameraScreen()
    }
}
