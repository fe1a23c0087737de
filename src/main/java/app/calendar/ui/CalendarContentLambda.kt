/*
 * Provides composable bodies that paint with one colour: fillBackground covers its whole available
 * area with a rectangle, and CalendarContentLambda picks a body by variant, using index as a
 * drawable resource id for the image variants.
 */
package app.calendar.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource

/**
 * Composable bodies built around a color: (0) background fill, (1) tinted image,
 * (2) tinted icon, (3) fill box.
 */
private class CalendarContentLambda(
    private val variant: Int,
    private val index: Int,
    private val color: Color,
) {

    @Composable
    operator fun invoke() {
        // Variant 0 and any value other than 1 or 2 both fall to a plain background fill.
        when (variant) {
            0 -> fillBackground(color)
            1 -> {
                val imageBitmap = ImageBitmap.imageResource(index)
                val mod = Modifier.size(21.dp)
                // SrcIn keeps the image's alpha and replaces its colours with the given colour, so
                // only the shape shows.
                val colorFilter: ColorFilter = ColorFilter.tint(color, BlendMode.SrcIn)
                Image(imageBitmap, null, mod, colorFilter = colorFilter)
            }
            2 -> {
                val imageBitmap = ImageBitmap.imageResource(index)
                Icon(imageBitmap, null, tint = color)
            }
            else -> fillBackground(color)
        }
    }
}

@Composable
fun fillBackground(color: Color) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRect(color)
    }
}
