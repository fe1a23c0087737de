package app.codescan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.camera.compose.CameraPermissionScreen
import app.navigation3.NavigationChannel
import app.tutorial.StringProvider
import s0.v_2

@Composable
fun ScanScreenContent(
    viewModel: NavigationChannel,
    isCodeMode: Boolean,
    onBack: () -> Unit,
    showBackButton: Boolean,
    onFlash: () -> Unit,
    titleProvider: StringProvider,
    onDismissLeft: () -> Unit,
    onDismissRight: () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        // The second lambda argument is ignored; the third is passed as isFlashEnabled and
        // elevation is unwrapped from Dp to Float.
        val content: @Composable ((v_2, Boolean, Boolean, Dp) -> Unit) = { scope, _, showBack, elevation ->
            ScanTitleContent(
                scope, titleProvider, isCodeMode, onDismissLeft,
                onDismissRight, showBackButton, onFlash, showBack, elevation.value
            )
        }
        // Keyed on viewModel, mode and onBack so a new onBack replaces the cached callback; the
        // callback ignores its argument.
        val function = remember(
            viewModel, isCodeMode,
            onBack
        ) {
            { _: Any? ->
                onBack.invoke()
            }
        }
        CameraPermissionScreen(
            content,
            function, false, showBackButton, onFlash, false, null
        )
    }
}
