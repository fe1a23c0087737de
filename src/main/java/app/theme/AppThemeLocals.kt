package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import theme.LocalThemePalette
import theme.ThemePalette

/** The rider palette (see theme.ThemePalette), under the names the screens of app.* read it by. */
val LocalAppColors: ProvidableCompositionLocal<ThemePalette> = LocalThemePalette

val LocalThemeColors: ProvidableCompositionLocal<ThemePalette> = LocalThemePalette
