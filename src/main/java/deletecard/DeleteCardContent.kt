package deletecard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ui2.DeleteCardDialogKt

/** Dialog confirming the removal of the saved card (deleteCardRoute). */
object DeleteCardContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        DeleteCardDialogKt.DeleteCardDialog(null, currentComposer, 0)
    }
}
