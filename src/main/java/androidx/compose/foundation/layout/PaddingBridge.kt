package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Padding, offset and aspect-ratio modifiers under the shortened names the rebuilt code calls.
 * Dp values come as floats; in the forms with a `defaults` mask, bit n set leaves the n-th dp
 * argument to its default (0).
 */
object a_2 {
    private fun arg(value: Float, defaults: Int, bit: Int) = if (defaults and (1 shl bit) != 0) 0f else value

    /** PaddingValues(horizontal, vertical). */
    @JvmStatic
    fun a(horizontal: Float, vertical: Float, defaults: Int): PaddingValues =
        PaddingValues(arg(horizontal, defaults, 0).dp, arg(vertical, defaults, 1).dp)

    /** PaddingValues(start, top, end, bottom). */
    @JvmStatic
    fun b(start: Float, top: Float, end: Float, bottom: Float, defaults: Int): PaddingValues =
        PaddingValues(arg(start, defaults, 0).dp, arg(top, defaults, 1).dp, arg(end, defaults, 2).dp, arg(bottom, defaults, 3).dp)

    /** Modifier.aspectRatio(ratio, matchHeightConstraintsFirst). */
    @JvmStatic
    fun c(modifier: Modifier, ratio: Float, matchHeightConstraintsFirst: Boolean): Modifier =
        modifier.aspectRatio(ratio, matchHeightConstraintsFirst)

    /** The end padding of [padding] in [layoutDirection], in dp. */
    @JvmStatic
    fun d(padding: PaddingValues, layoutDirection: LayoutDirection): Float = padding.calculateEndPadding(layoutDirection).value

    /** The start padding of [padding] in [layoutDirection], in dp. */
    @JvmStatic
    fun e(padding: PaddingValues, layoutDirection: LayoutDirection): Float = padding.calculateStartPadding(layoutDirection).value

    /** Modifier.offset { offset } (the offset computed in the layout's density). */
    @JvmStatic
    fun g(modifier: Modifier, offset: Function1<Density, IntOffset>): Modifier = modifier.offset(offset)

    /** Modifier.offset(x, y). */
    @JvmStatic
    fun i(modifier: Modifier, x: Float, y: Float, defaults: Int): Modifier =
        modifier.offset(arg(x, defaults, 0).dp, arg(y, defaults, 1).dp)

    /** Modifier.padding(all). */
    @JvmStatic
    fun k(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun l(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** Modifier.padding(horizontal, vertical) with defaults. */
    @JvmStatic
    fun m(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(arg(horizontal, defaults, 0).dp, arg(vertical, defaults, 1).dp)

    /** Modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun n(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** Modifier.padding(start, top, end, bottom) with defaults. */
    @JvmStatic
    fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(arg(start, defaults, 0).dp, arg(top, defaults, 1).dp, arg(end, defaults, 2).dp, arg(bottom, defaults, 3).dp)
}
