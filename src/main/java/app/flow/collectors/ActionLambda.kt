/*
 * Turns a zero-argument block into a one-argument function whose behaviour is fixed by an integer
 * kind. Most kinds just run the block and return Unit. Some kinds use the block's result: kind 0
 * casts it to Offset, kind 9 returns it unchanged, kind 7 writes it as progress, and kind 11
 * searches a lazy layout for a key. Unknown kinds run the block only when the argument is a
 * focused FocusState.
 */
package app.flow.collectors

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import app.defaults.ActionDefaults

class ActionLambda(private val block: () -> Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * With the default supplier and kind 9, invoke simply returns whatever the supplier returns.
     */
    constructor() : this(ActionDefaults.defaultSupplier, 9)

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return block() as Offset
            }
            1, 2, 5 -> {
                block()
                return Unit
            }
            3, 4, 6, 10 -> {
                block()
                return Unit
            }
            // The argument must be a SemanticsPropertyReceiver. The block's number becomes the
            // current progress in a fixed 0..1 range with zero steps, so 0.25 reports a quarter
            // done.
            7 -> {
                (p1 as SemanticsPropertyReceiver).progressBarRangeInfo =
                    ProgressBarRangeInfo((block() as Number).toFloat(), 0f..1f, 0)
                return Unit
            }
            8 -> {
                block()
                return Unit
            }
            9 -> {
                return block()
            }
            11 -> {
                // Index of the item whose key equals the argument, or -1.
                val provider = block() as LazyLayoutItemProvider
                val count = provider.itemCount
                var index = 0
                // The scan is linear and the first matching key wins. When itemCount is 0, getKey
                // is never called and -1 is returned.
                while (index < count) {
                    if (provider.getKey(index) == p1) {
                        return index
                    }
                    index++
                }
                return -1
            }
            else -> {
                // Any kind not listed above ends up here, for example 12. The argument must then
                // be a FocusState, or the cast throws.
                if ((p1 as FocusState).isFocused) {
                    block()
                }
                return Unit
            }
        }
    }
}
