/*
 * Builds the RowScope label lambda that ButtonLayoutLambda passes to Button. It forwards the text,
 * the adjusted color, the style, and the enabled, loading and locked flags to H5_2.b.
 */
package compose.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui2.H5_2
import app.lambda.s_2

internal fun TextContentLambda(
    text: String,
    color: Color,
    style: TextStyle,
    enabled: Boolean,
    isLoading: Boolean,
    isLocked: Boolean,
): @Composable RowScope.() -> Unit = {
    // Label color follows the current content alpha.
    H5_2.b(text, s_2.c(LocalContentAlpha.current, color), style, enabled, isLoading, isLocked)
}
