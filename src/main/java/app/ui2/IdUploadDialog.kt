package app.ui2

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.lifecycle.ui.buttonLabel
import app.navigation3.CompositionLocals

/**
 * Asks for a photo of the rider's ID (the registration shows it when continuing without one):
 * [onUploadClick] goes on to the ID scan, [onDismiss] closes it. Its texts are the app's
 * localization (see DocumentUploadAlert).
 */
@Composable
fun IdUploadDialog(onUploadClick: () -> Unit, onDismiss: () -> Unit, modifier: Modifier?) {
    val strings = CompositionLocals.LocalStringProvider.current
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier ?: Modifier,
        title = { Text(buttonLabel(strings, "document.alert.title")) },
        text = { Text(buttonLabel(strings, "document.alert.description")) },
        confirmButton = { TextButton(onClick = onUploadClick) { Text(buttonLabel(strings, "upload.document.button")) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(buttonLabel(strings, "close.button")) } },
    )
}
