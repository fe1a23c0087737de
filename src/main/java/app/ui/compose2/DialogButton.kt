/*
 * Draws a fixed-height material3 text button whose content switches between a label and a small
 * spinner. Both the loading and the enabled flags come from the caller.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * A text button of a dialog: [text] in [color]; while [isLoading] a progress indicator stands in
 * its place and the button takes no taps, nor does it while not [enabled].
 */
@Composable
internal fun DialogButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    color: Color,
    text: String,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    fontWeight: FontWeight,
    height: Dp,
) {
    // The two flags are combined, so a tap during loading is ignored even while enabled is true.
    TextButton(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled && !isLoading,
    ) {
        // The Box centres the spinner, so it appears where the label was. The button may become
        // narrower, since the spinner is 20dp wide and has none of the label's padding.
        Box(contentAlignment = Alignment.Center) {
            if (isLoading) {
                // The spinner always uses the full colour, even when the button is not enabled.
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = color, strokeWidth = 2.dp)
            } else {
                // Because the colour is set explicitly, TextButton's own disabled tint does not
                // apply to the label. The dimming happens here instead, at 40% alpha of the given
                // colour.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = if (enabled) color else color.copy(alpha = 0.4f),
                    fontSize = fontSize,
                    lineHeight = lineHeight,
                    fontWeight = fontWeight,
                )
            }
        }
    }
}
