package app.codescan

import androidx.camera.core.ImageCapture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.camera.compose.CameraPermissionScreen
import app.functional.StringProvider
import s0.y_2

@Composable
fun ScanScreenContent(
    titleProvider: StringProvider,
    isCodeMode: Boolean,
    imageCapture: ImageCapture,
    isFlashOn: Boolean,
    onFlash: () -> Unit,
    onBack: () -> Unit,
    onKeyboard: () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        // The overlay (scan window, flash and keyboard buttons, the title row) over the camera's
        // preview; the scan window is as wide as the screen.
        val content: @Composable BoxScope.() -> Unit = {
            BoxWithConstraints(Modifier.fillMaxSize()) {
                ScanTitleContent(
                    y_2.a, titleProvider, isCodeMode, onBack,
                    onFlash, isFlashOn, onKeyboard, true, maxWidth.value
                )
            }
        }
        // A refused camera permission closes the scanner.
        CameraPermissionScreen(
            content,
            { imageCapture }, isFlashOn, true, onBack, true
        )
    }
}
