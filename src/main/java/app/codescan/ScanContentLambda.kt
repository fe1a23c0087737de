/*
 * Captures a header's arguments so a later call can compose LabeledButton in the captured column
 * scope, with elevation converted to dp.
 */
package app.codescan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui2.LabeledButton

class ScanContentLambda(
    private val theme: ColumnScope,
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
        // The arguments go in LabeledButton's positional order, so reordering them would silently
        // swap the same-typed lambdas or flags.
        theme.LabeledButton(
            title, onBack, showBackButton, onFlash, isFlashEnabled,
            isScanning, onDismiss, elevation.dp
        )
    }
}
