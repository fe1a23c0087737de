/*
 * Asks for the camera permission through PermissionCompat and keeps two remembered flags, flash
 * availability and torch state, that the camera preview fills in through its callbacks. While the
 * permission is granted it shows the preview. Otherwise, when showDialog is set, it shows the
 * rationale dialog. A denial opens that dialog if a rationale should be shown, and calls onBack if
 * not. Content is drawn last in every branch, with both flags and a Dp.
 */
package app.camera.preview

import android.Manifest
import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.google.common.util.concurrent.ListenableFuture

/**
 * Shows the camera once the camera permission is granted, or the permission dialog when requested,
 * and then renders [content] with the two camera flags and the scope's size.
 */
@Composable
fun BoxWithConstraintsScope.CameraPermissionContent(
    onRequest: () -> Unit,
    onDenied: () -> Unit,
    showRationale: Boolean,
    onBack: () -> Unit,
    context: Context,
    cameraController: ListenableFuture<ProcessCameraProvider>,
    isEnabled: Boolean,
    scope: () -> Unit,
    onResult: (Boolean) -> Unit,
    hasFlash: Boolean,
    onDismiss: () -> Unit,
    initialValue: Boolean?,
    content: @Composable BoxWithConstraintsScope.(Boolean, Boolean, Dp) -> Unit,
) {
    // Set by a denial with rationale or by a true initialValue; cleared by either dialog button.
    val showDialog = remember { mutableStateOf(false) }
    // Keyed on showRationale and onBack so that a result sees their current values; a granted
    // result changes nothing here.
    val onPermissionResult: (Boolean) -> Unit = remember(showRationale, onBack) {
        { granted ->
            if (!granted) {
                if (showRationale) showDialog.value = true else onBack()
            }
        }
    }

    val requestCameraPermission = PermissionCompat.rememberPermission(
        Manifest.permission.CAMERA,
        onRequest,
        onDenied,
        onPermissionResult,
    )

    // Declared outside the granted branch so that the values survive and reach content even while
    // no preview is shown; both start false.
    val flashAvailable = remember { mutableStateOf(false) }
    val torchOn = remember { mutableStateOf(false) }
    if (requestCameraPermission.isGranted()) {
        val onFlashAvailable: (Boolean) -> Unit = remember { { flashAvailable.value = it } }
        val onTorchChanged: (Boolean) -> Unit = remember { { torchOn.value = it } }
        CameraPermissionUi.CameraPreview(
            context,
            cameraController,
            isEnabled,
            onFlashAvailable,
            scope,
            onTorchChanged,
            onResult,
            hasFlash,
        )
    } else if (showDialog.value) {
        // Kind 0 of BooleanSetterAction sets showDialog to false and then calls onBack.
        val onDismissDialog = remember(onBack) { BooleanSetterAction(0, onBack, showDialog) }
        // Confirming hides the dialog and calls onDismiss only if the permission is still not
        // granted.
        val onConfirm: (Any?) -> Unit = remember(onDismiss, requestCameraPermission) {
            { _ ->
                showDialog.value = false
                if (!requestCameraPermission.isGranted()) onDismiss()
            }
        }
        PermissionRationaleDialog(onDismissDialog, onConfirm, null)
    }

    // The key is whether initialValue is null, so the effect reruns when it changes between null
    // and non-null but not between true and false.
    LaunchedEffect(initialValue == null) {
        if (initialValue == true && !requestCameraPermission.isGranted()) showDialog.value = true
    }

    // Called on every composition, after whichever branch above ran.
    content(
        flashAvailable.value,
        torchOn.value,
        Dp((this as androidx.compose.foundation.layout.c_2).c()),
    )
}
