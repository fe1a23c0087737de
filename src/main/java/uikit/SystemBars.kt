package uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.functional.StringProvider
import app.lifecycle.ui.ButtonsKt
import app.lifecycle.ui.PressableSurface
import app.lifecycle.ui.ToggleSurface
import modifiers.consumePointerEvents
import modifiers.screenInsetsPadding as insetsPadding

/*
 * The Kotlin screens' names for the ui kit's system-bar and label helpers (app.lifecycle.ui.ButtonsKt):
 * the colour is a Compose Color, dark icons default to light colours.
 */

/** The status bar's colour and icon tone. */
@Composable
fun StatusBarColor(color: Color, darkIcons: Boolean = color.luminance() > 0.5f) {
    ToggleSurface(color, darkIcons)
}

/** The navigation bar's colour and icon tone. */
@Composable
fun NavigationBarColor(color: Color, darkIcons: Boolean = color.luminance() > 0.5f) {
    PressableSurface(color, darkIcons)
}

/** The screens' navigation bar (white at 90 %, dark icons), as ButtonsKt.BouncePressButton sets it. */
@Composable
fun SystemBarsEffect() {
    ButtonsKt.BouncePressButton(currentComposer, 0)
}

/** The text of [key] (the key itself while the server has not sent it). */
@Composable
fun localizedString(strings: StringProvider, key: String): String = ButtonsKt.buttonLabel(strings, key, currentComposer)

@Composable
fun translate(strings: StringProvider, key: String): String = ButtonsKt.buttonLabel(strings, key, currentComposer)

/** Takes every touch on the element, so nothing under it reacts. */
fun Modifier.interceptClicks(): Modifier = consumePointerEvents()

/** Keeps the content clear of the system bars. */
fun Modifier.screenInsetsPadding(): Modifier = insetsPadding()
