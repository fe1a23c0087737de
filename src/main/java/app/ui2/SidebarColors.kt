package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import theme.PrimaryButtonBackground
import theme.Destructive
import theme.Gray
import theme.IconTint
import theme.TextPrimary
import tormevan.rider.data.app.RiderSettings

/**
 * The side menu's colours: its background, the free-rides (share) button, the caption under the
 * logo, and the entries' icons, texts and positive / negative balance.
 */
@Immutable
class SidebarPalette(
    val menuBackground: Color = Color.White,
    val accentBackground: Color = PrimaryButtonBackground,
    val onAccent: Color = Color.White,
    val caption: Color = Gray,
    val icon: Color = IconTint,
    val content: Color = TextPrimary,
    val positive: Color = Color(0xFF00B386),
    val negative: Color = Destructive,
)

/** The side menu's palette; the menu provides it from the server's settings (sidebarPalette). */
val LocalRideCouponModel = staticCompositionLocalOf { SidebarPalette() }

/** The side menu's palette, as the menu entries read it. */
@Composable
fun appColors(): SidebarPalette = LocalRideCouponModel.current

/**
 * The sidebar colours of [settings] (hex "RRGGBB" or "AARRGGBB", with or without '#'); the default
 * palette while the settings have not arrived, and the default colour for a value that is no colour.
 */
fun sidebarPalette(settings: RiderSettings?): SidebarPalette {
    val default = SidebarPalette()
    if (settings == null) return default
    return SidebarPalette(
        menuBackground = hexColor(settings.sidebarBgColor, default.menuBackground),
        accentBackground = hexColor(settings.sidebarShareButtonBackgroundColor, default.accentBackground),
        onAccent = hexColor(settings.sidebarShareButtonTextColor, default.onAccent),
        caption = hexColor(settings.sidebarPoweredByTextColor, default.caption),
        icon = hexColor(settings.sidebarIconColor, default.icon),
        content = hexColor(settings.sidebarTextColor, default.content),
        positive = hexColor(settings.sidebarPositivePriceColor, default.positive),
        negative = hexColor(settings.sidebarNegativePriceColor, default.negative),
    )
}

private fun hexColor(hex: String?, default: Color): Color {
    val digits = hex?.trim()?.removePrefix("#") ?: return default
    val argb = digits.toLongOrNull(16) ?: return default
    return when (digits.length) {
        6 -> Color(0xFF000000 or argb)
        8 -> Color(argb)
        else -> default
    }
}
