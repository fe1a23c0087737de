/*
 * Wraps a drawable resource in a material3 Icon that reacts to taps, with no state of its own.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** An icon of the drawable [icon], tinted with [tint], that calls [onClick] when tapped. */
@Composable
fun ClickableIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @DrawableRes icon: Int,
    tint: Color = LocalContentColor.current,
) {
    // The null description makes accessibility services treat the icon as decorative. Because
    // clickable comes after the caller's modifier, the tap area is whatever size that modifier
    // leaves.
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = modifier.clickable(onClick = onClick),
        tint = tint,
    )
}
