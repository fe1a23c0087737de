package app.toggle

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.compose2.ContentColors

/** The colours of a toggle that is off (thumb and track), read by ToggleSwitchContent's defaults. */
object Palette {
    val uncheckedThumb = Color(0xFFF5F5F5)
    val uncheckedTrack = Color(0xFFB8BCC4)
}

/** A toggle: a thumb on a rail (material's switch) in the given [colors]. */
@Composable
fun ToggleRail(
    isActive: Boolean,
    onActivate: ((Boolean) -> Unit)?,
    isEnabled: Boolean,
    state: MutableInteractionSource,
    colors: ContentColors,
    modifier: Modifier = Modifier,
) = Switch(
    checked = isActive,
    onCheckedChange = onActivate,
    modifier = modifier,
    enabled = isEnabled,
    interactionSource = state,
    colors = colors,
)
