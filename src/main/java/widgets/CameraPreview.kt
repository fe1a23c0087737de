package widgets

import androidx.camera.core.ImageCapture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.camera.compose.CameraPermissionScreen

/**
 * The camera of a photo screen: asks for the camera permission ([onPermissionDenied] on a
 * refusal), shows the back ([isCameraBack]) or front camera bound to [imageCapture] with the flash
 * set by [isFlashOn], and draws [content] over it; nothing is bound while [enabled] is false.
 */
@Composable
fun CameraPreview(
    content: @Composable BoxScope.() -> Unit,
    imageCapture: () -> ImageCapture,
    isCameraBack: Boolean,
    isFlashOn: Boolean,
    onPermissionDenied: () -> Unit,
    enabled: Boolean,
) = CameraPermissionScreen(content, imageCapture, isFlashOn, isCameraBack, onPermissionDenied, enabled)

/** Taps on this element stop here: they do not reach what lies under it (the camera preview). */
fun Modifier.consumeClicks(): Modifier = pointerInput(Unit) { detectTapGestures { } }
