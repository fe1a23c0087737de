/*
 * Lays out one cell of a code entry as a shaped, bordered Surface with centred content. It also
 * gives the content alpha used when the cell is disabled.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** One cell of a code field. */
@Composable
fun PinCell(modifier: Modifier, shape: Shape, color: Color, border: BorderStroke, content: @Composable () -> Unit) {
    Surface(modifier = modifier, shape = shape, color = color, border = border) {
        // Keeps each cell at least 56.dp tall even when the content is empty, and centres the
        // content in it.
        Box(Modifier.heightIn(min = 56.dp), contentAlignment = Alignment.Center) { content() }
    }
}

/** The alpha of a field that can not be used now. */
@Composable
fun disabledAlpha(): Float = ContentAlpha.disabled
