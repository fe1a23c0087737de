package app.codescan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.LabeledButton
import app.tutorial.StringProvider
import s0.v_2

@Composable
fun ScanTitleContent(
    theme: v_2,
    titleProvider: StringProvider,
    isCodeTitle: Boolean,
    onBack: () -> Unit,
    onFlash: () -> Unit,
    isFlashEnabled: Boolean,
    onDismiss: () -> Unit,
    showBackButton: Boolean,
    elevation: Float,
) {
    // Recomputed only when the provider or mode changes, so the string lookup is skipped on other
    // recompositions.
    val title = remember(titleProvider, isCodeTitle) {
        titleProvider.getString(if (isCodeTitle) "scan.code.title" else "scan.qr.code.title")
    }
    // Scanning is shown only in QR mode, the inverse of isCodeTitle.
    LabeledButton(
        theme, title, onBack, showBackButton, onFlash, isFlashEnabled,
        !isCodeTitle, onDismiss, elevation
    )
}
