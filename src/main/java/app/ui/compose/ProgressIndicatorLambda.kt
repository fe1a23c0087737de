/*
 * Holds the arguments of one ProgressIndicators.CircularProgress call so that it can be replayed
 * with whatever Composer invokes it.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

class ProgressIndicatorLambda(
    private val modifier: Modifier,
    private val indicatorContent: Function2<Composer, Int, Unit>,
    private val enabled: Boolean,
    private val brush: Shape,
    private val startColor: Long,
    private val endColor: Long,
    private val strokeWidth: Float,
    private val content: ComposableLambda,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // The changed argument is not read. Instead, the captured flags get their lowest bit set
        // and pass through updateChangedFlags.
        ProgressIndicators.CircularProgress(modifier, indicatorContent, enabled, brush, startColor, endColor, strokeWidth, content, composer, updateChangedFlags(flags or 1))
    }
}
