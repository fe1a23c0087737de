package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size modifiers under the shortened names the rebuilt code calls. Dp values come as floats; in the
 * forms with a `defaults` mask, bit n set leaves the n-th value argument to its default.
 */
object d_2 {
    /** Modifier.fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** Modifier.defaultMinSize(minWidth, minHeight). */
    @JvmStatic
    fun a(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier = modifier.defaultMinSize(minWidth.dp, minHeight.dp)

    /** Modifier.fillMaxHeight(fraction). */
    @JvmStatic
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)

    /** Modifier.fillMaxWidth(fraction). */
    @JvmStatic
    fun e(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** Modifier.height(height). */
    @JvmStatic
    fun g(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** Modifier.heightIn(min, max), an unset bound left open. */
    @JvmStatic
    fun i(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.heightIn(if (defaults and 1 != 0) Dp.Unspecified else min.dp, if (defaults and 2 != 0) Dp.Unspecified else max.dp)

    /** Modifier.size(size). */
    @JvmStatic
    fun p(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    /** Modifier.size(width, height). */
    @JvmStatic
    fun q(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)

    /** Modifier.width(width). */
    @JvmStatic
    fun t(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** Modifier.widthIn(min, max), an unset bound left open. */
    @JvmStatic
    fun v(modifier: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        modifier.widthIn(if (defaults and 1 != 0) Dp.Unspecified else min.dp, if (defaults and 2 != 0) Dp.Unspecified else max.dp)
}
