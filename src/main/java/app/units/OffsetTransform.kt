package app.units

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * An opaque OverlayColor returns itself and hides the input color entirely.
 */
object OffsetTransform : Function1<Color, Color> {
    override fun invoke(color: Color): Color =
        OverlayColor.compositeOver(color)   // blend the overlay color on top of the given color
}
