package app.codescan

import androidx.compose.runtime.Composable
import app.ui2.LabeledButton
import s0.u_2

/**
 * Holds the arguments for a LabeledButton call; changedFlags is stored but not passed on.
 */
class ScanContentLambda(
    private val theme: u_2,
    private val title: String,
    private val onBack: () -> Unit,
    private val showBackButton: Boolean,
    private val onFlash: () -> Unit,
    private val isFlashEnabled: Boolean,
    private val isScanning: Boolean,
    private val onDismiss: () -> Unit,
    private val elevation: Float,
    private val changedFlags: Int
) {
    @Composable
    fun invoke() {
        // Argument order differs from the constructor only in where showBackButton goes.
        LabeledButton(
            theme, title, onBack, showBackButton, onFlash, isFlashEnabled,
            isScanning, onDismiss, elevation
        )
    }
}
