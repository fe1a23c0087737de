package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.functional.StringProvider
import app.systemui.DefaultNavigationBar
import app.systemui.SystemBarsColor

/** The text of [key] in [strings] (the key itself when the server sent no text for it). */
fun localized(strings: StringProvider, key: String): String = strings.get(key)

/** Colours the status bar [color], with dark icons when [darkIcons]. */
@Composable
fun SetSystemBarsColor(color: Color, darkIcons: Boolean) = SystemBarsColor(color, darkIcons)

/** The window effects every full screen sets up: the default navigation bar. */
@Composable
fun ScreenEffects() = DefaultNavigationBar()
