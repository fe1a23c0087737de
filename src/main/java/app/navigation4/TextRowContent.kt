/*
 * Composable wrapper that passes a text row's header, footer, icon id, click callback, weight and
 * label straight to renderMenuItem.
 */
package app.navigation4

import androidx.compose.runtime.Composable
import app.camera.compose.renderMenuItem

@Composable
fun TextRowContent(
    headerText: String,
    footerText: String,
    icon: Int,
    onClick: () -> Unit,
    weight: Float?,
    label: String?
) {
    renderMenuItem(headerText, footerText, icon, onClick, weight, label)
}
