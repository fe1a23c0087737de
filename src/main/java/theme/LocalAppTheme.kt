package theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.staticCompositionLocalOf

/** The app theme's Material colours (the rider palette's primary and its pressed/progress shade). */
val LocalAppTheme = staticCompositionLocalOf<Colors> {
    lightColors(primary = Blue, primaryVariant = Blue.copy(alpha = 0.6f), onPrimary = androidx.compose.ui.graphics.Color.White)
}
