package nocamera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import mlkit.common.AlertDialogs

/** Dialog shown when no camera can be used (noCameraFoundRoute). */
object NoCameraContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        AlertDialogs.showCameraAccessDialog(null, currentComposer, 0)
    }
}
