/*
 * Six-argument content lambda that ReportDamageScreen hands to the camera capture container. It
 * draws the camera photo content from the container's first and third arguments, plus the photo
 * file, callbacks, title and flags captured at construction.
 */
package app.dravetor

import androidx.compose.runtime.Composable
import app.ride.ui.CameraComposables
import java.io.File

// Camera container content, labelled with the retake text.
class PhotoRetakeContent(
    private val resources: Any,
    private val photoFile: File?,
    private val onCancel: () -> Unit,
    private val title: String,
    private val onCapture: () -> Unit,
    private val onSelect: () -> Unit,
    private val onDismiss: () -> Unit,
    private val enabled: Boolean,
    private val showHint: Boolean
) : Function6<Any?, Any?, Any?, Any?, Any?, Any?, Unit> {
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?) {
        // p3 must be a Boolean; p2 and p4 to p6 are ignored.
        CameraComposables.CameraPhotoContent(
            p1,
            photoFile,
            p3 as Boolean,
            buttonLabel(resources, "park.proof.retake"),
            onCancel,
            title,
            onCapture,
            onSelect,
            onDismiss,
            enabled,
            showHint
        )
    }
}
