/*
 * Shows a single line of styled text.
 */
package app.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** One line of [text] in [color] with [style]. */
@Composable
fun StyledText(text: String, modifier: Modifier, color: Color, style: TextStyle) {
    // Overflow keeps Text's default, so anything past one line is clipped.
    Text(text = text, modifier = modifier, color = color, style = style, maxLines = 1)
}
