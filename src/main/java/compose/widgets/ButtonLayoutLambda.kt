/*
 * Builds a composable lambda that centers a full-width Material Button inside a full-width Box.
 * The button's minimum height comes from a dimension resource. Its label comes from
 * TextContentLambda, which receives the text, color, style and the enabled, loading and locked
 * flags, and clicks go to onClick.
 */
package compose.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle

internal fun ButtonLayoutLambda(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: Shape,
    border: BorderStroke?,
    backgroundColor: Color,
    text: String,
    textColor: Color,
    style: TextStyle,
    isLoading: Boolean,
    isLocked: Boolean,
): @Composable () -> Unit = {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The caller's modifier is applied only to the outer Box. The Button starts from a fresh
        // Modifier, so caller modifiers such as padding wrap around the button instead of being
        // applied to it.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(2131166200)),
            enabled = enabled,
            shape = shape,
            border = border,
            // Same background when disabled, so the button keeps its color.
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                disabledBackgroundColor = backgroundColor,
            ),
            content = TextContentLambda(text, textColor, style, enabled, isLoading, isLocked),
        )
    }
}
