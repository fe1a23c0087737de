/*
 * Gives the navigation destination for an unexpected error its content, which shows the shared
 * error dialog.
 */
package generalerror

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.camera.compose.ErrorDialogKt

/** Dialog for an unexpected error (generalErrorRoute). */
object GeneralErrorContent {
    /**
     * The back stack entry goes unused, so the dialog takes nothing from the route.
     */
    val content: @Composable (NavBackStackEntry) -> Unit = {
        ErrorDialogKt.ErrorDialog(null, currentComposer, 0)
    }
}
