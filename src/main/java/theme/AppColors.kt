package theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette. Each colour is held in a state, so a theme that changes one recomposes
 * only what reads it.
 */
class AppColors(
    primary: Color,
    onPrimary: Color,
    background: Color,
    content: Color,
    icon: Color,
    textPrimary: Color,
    textSecondary: Color,
    accent: Color,
    cursor: Color = primary,
    pinContent: Color = content,
    pinDigit: Color = textPrimary,
    codeText: Color = textPrimary,
) {
    var primary by mutableStateOf(primary)
    var onPrimary by mutableStateOf(onPrimary)
    var background by mutableStateOf(background)
    var content by mutableStateOf(content)
    var icon by mutableStateOf(icon)
    var textPrimary by mutableStateOf(textPrimary)
    var textSecondary by mutableStateOf(textSecondary)
    var accent by mutableStateOf(accent)
    var cursor by mutableStateOf(cursor)
    var pinContent by mutableStateOf(pinContent)
    var pinDigit by mutableStateOf(pinDigit)
    var codeText by mutableStateOf(codeText)
}

/**
 * The palette of the screen. Nothing in the app's root provides one (the first commit's theme
 * wrapper is left out), so the default is the rider theme's palette (ThemePalette's colours, the
 * icons in IconTint): the dropdown, the PIN field and the payment methods read it.
 */
val LocalAppColors = staticCompositionLocalOf {
    ThemePalette().let {
        AppColors(
            primary = it.primary,
            onPrimary = it.onPrimary,
            background = it.background,
            content = it.content,
            icon = IconTint,
            textPrimary = it.text,
            textSecondary = it.textSecondary,
            accent = it.accent,
            cursor = it.cursor,
            pinContent = it.pinContent,
            pinDigit = it.pinDigit,
        )
    }
}
