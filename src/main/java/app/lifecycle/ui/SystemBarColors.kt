package app.lifecycle.ui

import androidx.compose.runtime.Composable
import app.functional.StringProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/*
 * The Kotlin forms of ButtonsKt's system-bar helpers (Compose colours; dark icons default to light
 * colours), for the screens that call them by these names.
 */

/** The status bar's colour and icon tone (ButtonsKt.ToggleSurface). */
@Composable
fun ToggleSurface(color: Color, darkIcons: Boolean = color.luminance() > 0.5f) {
    ButtonsKt.ToggleSurface(color.value.toLong(), darkIcons, null, currentComposer, 0, 4)
}

/** The navigation bar's colour and icon tone (ButtonsKt.PressableSurface). */
@Composable
fun PressableSurface(color: Color, darkIcons: Boolean = color.luminance() > 0.5f) {
    ButtonsKt.PressableSurface(color.value.toLong(), darkIcons, true, null, currentComposer, 0, 12)
}

/** The text of [key] from [strings] (ButtonsKt.buttonLabel: the key itself while it has no text). */
@Composable
fun localizedString(strings: StringProvider, key: String): String = ButtonsKt.buttonLabel(strings, key, currentComposer)
