package components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import theme.AppTheme

/** Clickable without the ripple (the element shows no press feedback). */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** A [width] border of the theme's outline colour along [shape]. */
fun Modifier.outlineBorder(width: Dp, shape: Shape): Modifier = composed {
    border(width, AppTheme.colors.outline, shape)
}
