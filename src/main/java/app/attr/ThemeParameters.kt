/*
 * Holds an optional Material color set and optional typography; either may be null.
 */
package app.attr

import androidx.compose.material.Colors as ThemeOption
import androidx.compose.material.Typography as TypographyHolder

data class ThemeParameters(val colors: ThemeOption?, val typography: TypographyHolder?)
