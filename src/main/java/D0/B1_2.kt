package D0

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Material's Icon of a painter, in the compiled form the rebuilt code calls it: the tint as a
 * packed colour; bit 2 of [defaults] leaves the modifier, bit 3 the tint to its default.
 */
object B1_2 {
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (defaults and 4 == 0 && modifier != null) modifier else Modifier,
                tint = if (defaults and 8 == 0) Color(tint.toULong())
                else LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
