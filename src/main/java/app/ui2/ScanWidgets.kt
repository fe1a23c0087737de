/*
 * Draws one round icon button. The caller's modifier comes first, followed by a circle clip, a
 * fill, a 2 dp ring and the click handler. Because borderColor defaults to backgroundColor, the
 * ring blends into the fill unless the caller gives it a different colour.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The round buttons of the code scanner (the flash toggle, the keyboard). */
object ComposeWidgets {
    /** A round button showing the drawable [iconRes] in [contentColor] on [backgroundColor]; a tap calls [onClick]. */
    @Composable
    fun AnimatedLoader(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        backgroundColor: Color,
        contentColor: Color = Color.White,
        borderColor: Color = backgroundColor,
        iconRes: Int,
    ) {
        // The clip comes before clickable, so the press ripple is cut to the circle. Background
        // and border each repeat CircleShape so that they are drawn round as well.
        Box(
            modifier
                .clip(CircleShape)
                .background(backgroundColor, CircleShape)
                .border(BorderStroke(2.dp, borderColor), CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is centred by the Box and recoloured with contentColor; it gives
            // accessibility services no description of its own.
            Icon(painterResource(iconRes), contentDescription = null, tint = contentColor)
        }
    }
}
