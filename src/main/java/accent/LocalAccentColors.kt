package accent

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import theme.ThemePalette

/** The accent of the app's theme (the main call-to-action colour) and the colour drawn on it. */
class AccentColors(val accent: State<Color>, val onAccent: State<Color>)

val LocalAccentColors = staticCompositionLocalOf {
    val palette = ThemePalette()
    AccentColors(mutableStateOf(palette.accent), mutableStateOf(palette.onPrimary))
}
