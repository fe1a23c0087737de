/*
 * Lays out the damage report photo step. A titled card calls onAddPhoto, and beneath it, padded
 * 10dp, sits a camera capture container whose content is a PhotoRetakeContent built from the same
 * title and callbacks. Capture is enabled only while `enabled` is true and no photo is set.
 */
package app.dravetor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch3.CallbackDispatcher
import app.ride.ui.CameraComposables
import app.payments2.ActionDispatcher
import java.io.File

@Composable
    fun ReportDamageScreen(
    resources: Any,
    onAddPhoto: () -> Unit,
    enabled: Boolean,
    photo: File?,
    flow: CallbackDispatcher,
    onError: ActionDispatcher,
    onClose: ActionDispatcher,
    onPhotoSelected: () -> Unit,
    onCancel: () -> Unit,
    onSubmit: () -> Unit,
    onRetake: () -> Unit,
    onReset: () -> Unit,
    showHint: Boolean
) {
    Column {
        // The title is computed once so that the card and the retake content show the same text.
        val title = buttonLabel(resources, "report.damage.add.photo")
        CameraComposables.IconTitleCard(
            title = title,
            onClick = onAddPhoto
        )
        Box(modifier = Modifier.padding(top = 10.dp), contentAlignment = Alignment.TopStart) {
            // PhotoRetakeContent receives onSubmit as its capture action, onRetake as its select
            // action and onReset as its dismiss action; with `enabled` true and a non-null photo,
            // the second argument is false.
            CameraComposables.CameraCaptureContainer(
                PhotoRetakeContent(resources, photo, onCancel, title, onSubmit, onRetake, onReset, enabled, showHint),
                enabled && photo == null,
                flow,
                onError,
                onClose,
                onPhotoSelected
            )
        }
    }
}
