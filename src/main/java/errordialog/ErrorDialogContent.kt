package errordialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.camera.compose.ApiErrorDialogHelper
import composelambda.DialogEntry

/**
 * An error dialog of the graph chosen by [kind]; 3 is the dialog of an API error (apiErrorRoute),
 * whose view model reads the DialogArgs of the entry.
 */
class ErrorDialogContent(val kind: Int) : DialogEntry {
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        when (kind) {
            3 -> ApiErrorDialogHelper.ApiErrorScreen(null, currentComposer, 0)
            else -> throw IllegalArgumentException("No error dialog of kind $kind")
        }
    }
}
