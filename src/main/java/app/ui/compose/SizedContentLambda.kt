/*
 * Holds the modifier, size and dimensions of an indicator and replays Indicators.indicator with
 * them when invoked with a Composer. flags gets its lowest bit set and goes through
 * updateChangedFlags, while changed is passed unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.Indicators
import kotlin.jvm.internal.Lambda

class SizedContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val size: Long,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val flags: Int,
    @JvmField val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        Indicators.indicator(this.modifier, this.size, this.width, this.height, composer, updateChangedFlags(this.flags or 1), this.changed)
        return Unit
    }
}
