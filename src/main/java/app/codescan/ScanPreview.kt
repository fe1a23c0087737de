/*
 * Composable entry point that shows QrScannerScreen with no arguments.
 */
package app.codescan

import androidx.compose.runtime.Composable
import app.ui2.QrScannerScreen

object ScanPreview {
    @Composable
    operator fun invoke() {
        QrScannerScreen()
    }
}
