package scanid

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.camera.compose.CameraScreen

/** Scanner of the identity document during registration (scanIdRoute). */
object ScanIdContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CameraScreen()
    }
}
