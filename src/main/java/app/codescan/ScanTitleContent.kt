/*
 * Looks up the scanner title by a string key and shows it in a LabeledButton header.
 */
package app.codescan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.LabeledButton
import androidx.compose.ui.unit.dp
import app.functional.StringProvider

@Composable
fun ScanTitleContent(
    theme: ColumnScope,
    titleProvider: StringProvider,
    isCodeTitle: Boolean,
    onBack: () -> Unit,
    onFlash: () -> Unit,
    isFlashEnabled: Boolean,
    onDismiss: () -> Unit,
    showBackButton: Boolean,
    elevation: Float,
) {
    // Keyed on the provider and the mode, so the lookup reruns only when either one changes.
    val title = remember(titleProvider, isCodeTitle) {
        titleProvider.getString(if (isCodeTitle) "scan.code.title" else "scan.qr.code.title")
    }
    // Passes !isCodeTitle as the scanning flag, so QR mode passes true.
    theme.LabeledButton(
        title, onBack, showBackButton, onFlash, isFlashEnabled,
        !isCodeTitle, onDismiss, elevation.dp
    )
}
