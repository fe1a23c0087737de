package selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.camera.compose.DialogScreensKt

/** Dialog for choosing one of several items (selectionRoute). */
object SelectionContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        DialogScreensKt.SelectionDialog(null, currentComposer, 0)
    }
}
