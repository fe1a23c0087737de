/*
 * Chooses one of three views by mode and passes each the same tag, modifier and composer: 0 calls
 * Title, 1 calls Header and any other value calls Caption.
 */
package app.payment.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import captions.CaptionViews
import components.ComponentViews
import headers.HeaderViews

class ComposableInvoker(
    private val tag: String,
    private val modifier: Modifier,
    private val flags: Int,
    private val mode: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        // Uses the stored flags with bit 0 set and never the incoming p2.
        val i1 = updateChangedFlags(flags or 1)
        when (mode) {
            0 -> {
                ComponentViews.Title(tag, modifier, p1, i1)
            }
            1 -> {
                HeaderViews.Header(tag, modifier, p1, i1)
            }
            else -> {
                CaptionViews.Caption(tag, modifier, p1, i1)
            }
        }
    }
}
