package app.components

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import theme.LocalThemePalette

/** A card's background: the theme's card colour in [shape], the content clipped to it. */
fun Modifier.cardBackground(shape: Shape): Modifier = composed {
    clip(shape).background(LocalThemePalette.current.cardBackground, shape)
}
