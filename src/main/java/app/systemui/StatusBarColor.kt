package app.systemui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The status bar's [color] and icon shade, under the name the subscription FAQ screen calls. */
@Composable
fun SetStatusBarColor(color: Color, darkIcons: Boolean) = SystemBarsColor(color, darkIcons)
