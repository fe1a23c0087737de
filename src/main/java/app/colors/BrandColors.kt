package app.colors

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import theme.Destructive
import theme.TextPrimary

/** A colour with the one drawn on it. */
class ColorPair(val primary: Color, val onPrimary: Color)

/** The colours of the payment forms. */
class BrandColors(
    val onPrimary: Color = TextPrimary,
    val outline: Color = Color(0xFFD5D8DE),
    val error: ColorPair = ColorPair(Destructive, Color.White),
)

/** The payment forms' colours; the defaults when no form theme provides them. */
val LocalBrandColors = staticCompositionLocalOf { BrandColors() }
