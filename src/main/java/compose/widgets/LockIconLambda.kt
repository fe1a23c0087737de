/*
 * Builds the content of a BoxWithConstraints. The text is centered in the box, and a trailing Box
 * at the center end with 8 dp end padding holds a progress indicator while loading, or a lock icon
 * when locked and not loading. Loading takes precedence, so a loading, locked button shows only
 * the indicator.
 */
package compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import D0.k0_2
import app.ui2.G5_2
import app.lambda.s_2

internal fun LockIconLambda(
    text: String,
    color: Color,
    style: TextStyle,
    isLoading: Boolean,
    isLocked: Boolean,
    lockColor: Color,
    enabled: Boolean,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    Text(
        text = text,
        modifier = Modifier.align(Alignment.Center),
        color = color,
        style = style,
    )
    // Trailing progress indicator while loading, otherwise a lock icon when locked.
    if (isLoading) {
        // This cast requires the receiver scope to be a c_2 at run time, otherwise it throws
        // ClassCastException. The value it gives is passed to d_2.t to build the trailing Box's
        // modifier.
        Box(modifier = d_2.t(Modifier, (this as c_2).c()).padding(end = 8.dp)) {
            G5_2.b(Modifier.align(Alignment.CenterEnd), k0_2.a.current.e())
        }
    } else if (isLocked) {
        Box(modifier = d_2.t(Modifier, (this as c_2).c()).padding(end = 8.dp)) {
            // When the button is disabled, the lock tint uses a fixed alpha of 0.5 instead of the
            // current content alpha. For example, a disabled button draws lockColor at half alpha.
            Icon(
                painter = painterResource(2131231976),
                contentDescription = "lock",
                modifier = Modifier.align(Alignment.CenterEnd),
                tint = s_2.c(if (enabled) LocalContentAlpha.current else 0.5f, lockColor),
            )
        }
    }
}
