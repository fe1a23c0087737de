package app.attr

import ui.ThemeOption
import app.ui.compose.TypographyHolder

/**
 * Both parts may be null.
 */
data class ThemeParameters(val colors: ThemeOption?, val typography: TypographyHolder?)
