/*
 * Composable that takes a layout scope and draws nothing.
 */
package app.proof.ui

import androidx.compose.runtime.Composable
import app.layout.LayoutScope

@Composable
fun ParkingBarContent(scope: LayoutScope) {
}
