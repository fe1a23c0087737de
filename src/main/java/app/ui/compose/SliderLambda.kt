/*
 * Holds the arguments of one ProgressIndicators.SliderImpl call so that it can be replayed with
 * the Composer that invokes it.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class SliderLambda(
    private val state: ValueWrapper,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val brush: Shape,
    private val startColor: Long,
    private val endColor: Long,
    private val strokeWidth: Long,
    private val thickness: Float,
    private val flags: Int,
    private val extraFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // Only flags gets its lowest bit set and goes through updateChangedFlags. extraFlags is
        // passed unchanged, and changed is not read.
        ProgressIndicators.SliderImpl(state, modifier, enabled, brush, startColor, endColor, strokeWidth, thickness, composer, updateChangedFlags(flags or 1), extraFlags)
    }
}
