package maptheme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours of the buttons over the map: [surface] behind, [content] for icons and text. */
class MapColors(val content: Color, val surface: Color)

val LocalMapColors = staticCompositionLocalOf { MapColors(content = Color(0xFF1B1B1F), surface = Color.White) }
