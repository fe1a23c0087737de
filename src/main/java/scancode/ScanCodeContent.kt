/*
 * Route content that shows QrScannerScreen for every back stack entry, without reading the entry
 * or the animation scope.
 */
package scancode

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.QrScannerScreen

/** Vehicle QR code scanner (scanCodeRoute). */
object ScanCodeContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        QrScannerScreen()
    }
}
