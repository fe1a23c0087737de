package theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Text in its normal, readable colour. */
val TextPrimary = Color(0xFF1B1B1F)

/** Secondary text: hints, captions. */
val TextSecondary = Color(0xFF6B6F7B)

/** Destructive actions (remove, delete) and errors. */
val Destructive = Color(0xFFE53935)

/** Controls that can not be used now. */
val Inactive = Color(0xFFB8BCC6)

/** Background of the main buttons (white text on it). */
val PrimaryButtonBackground = Color(0xFF2F6BFF)

/** Background of the secondary buttons, such as a subscription's cancel (grey text on it). */
val ButtonBackground = Color(0xFFEDEFF3)

val Gray = Color(0xFF8E929C)

/** Tint of plain icons. */
val IconTint = Color(0xFF3C4048)

val DividerColor = Color(0xFFE9EAEE)

/** Width of the border of a code cell: wider on the focused one. */
fun pinBorderWidth(selected: Boolean): Dp = if (selected) 2.dp else 1.dp

/** The colours of a code cell. */
class PinCellColors(val border: Color, val background: Color)

@Composable
fun pinCellColors(): PinCellColors = PinCellColors(AppTheme.colors.outline, AppTheme.colors.pinContent)

/**
 * The colours of the rider screens. Every colour has a default, so a screen shown outside a theme
 * that provides a palette still draws.
 */
class ThemePalette(
    val primary: Color = PrimaryButtonBackground,
    val onPrimary: Color = Color.White,
    val accent: Color = Color(0xFF00B386),
    val background: Color = Color.White,
    val surface: Color = Color.White,
    val content: Color = TextPrimary,
    val text: Color = TextPrimary,
    val textSecondary: Color = TextSecondary,
    val cardBackground: Color = Color(0xFFF4F5F7),
    val balanceBackground: Color = Color(0xFFFFE8E6),
    val reservationBackground: Color = Color(0xFFE6F0FF),
    val cursor: Color = primary,
    val pinContent: Color = Color(0xFFF4F5F7),
    val pinDigit: Color = TextPrimary,
    val buttonBackground: Color = primary,
    val buttonContent: Color = onPrimary,
    val outline: Color = Color(0xFFD5D8DE),
    val inactive: Color = Inactive,
    val divider: Color = DividerColor,
    val error: Color = Destructive,
)

/** The palette of the screen shown; the default palette when no theme provides one. */
val LocalThemePalette = staticCompositionLocalOf { ThemePalette() }

/** The rider theme as the screens read it. */
object AppTheme {
    val colors: ThemePalette
        @Composable @ReadOnlyComposable get() = LocalThemePalette.current

    /** Shapes of cards, sheets and buttons. */
    val LocalShapes = staticCompositionLocalOf {
        Shapes(small = RoundedCornerShape(8.dp), medium = RoundedCornerShape(16.dp), large = RoundedCornerShape(24.dp))
    }

    /** Elevation of raised panels; a flat panel has none. */
    fun shadow(flat: Boolean): Dp = if (flat) 0.dp else 6.dp
}

/** Border of a card: the primary colour when highlighted, else the outline colour. */
@Composable
@ReadOnlyComposable
fun cardBorder(highlighted: Boolean): BorderStroke {
    val colors = AppTheme.colors
    return if (highlighted) BorderStroke(1.5.dp, colors.primary) else BorderStroke(1.dp, colors.outline)
}

/** The blue of links and account titles. */
val Blue = Color(0xFF2F6BFF)

/** Named colours of the screens. */
object Palette {
    val Accent = Color(0xFF00B386)
    val Blue = Color(0xFF2F6BFF)
    val BlueGrey = Color(0xFF607D8B)
    val Brown = Color(0xFF795548)
    /** Icons and text on the accent colour (the active-ride panel's "more"). */
    val Content = theme.TextPrimary
    val Disabled = Inactive
    /** The end-ride button. */
    val EndRide = Destructive
    val Hint = Color(0xFF9EA2AD)
    val Indigo = Color(0xFF3F51B5)
    val Lime = Color(0xFFCDDC39)
    val RideBlue = Color(0xFF1E88E5)
    val SearchBackground = Color(0xFFF4F5F7)
    val Teal = Color(0xFF009688)
    @get:JvmName("getTextPrimaryColor")
    val TextPrimary = theme.TextPrimary
    val Yellow = Color(0xFFFFC107)
    val alertColor = Color(0xFFE53935)
    val codeBackground = Color(0xFFF4F5F7)
    val divider = DividerColor
    val fieldBackground = Color(0xFFF4F5F7)
    val surfaceContentColor = theme.TextPrimary
    val textPrimary = theme.TextPrimary
}
