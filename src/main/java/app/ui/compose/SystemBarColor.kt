package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.lifecycle.ui.ButtonsKt

/** The colour and icon tone of both system bars (ButtonsKt.ToggleSurfaceAnimated). */
@Composable
fun SystemBarColor(color: Color, darkIcons: Boolean = color.luminance() > 0.5f) {
    ButtonsKt.ToggleSurfaceAnimated(color.value.toLong(), darkIcons, true, null, currentComposer, 0, 12)
}
