/*
 * Replays DialogLayouts.paddedContent with the captured padding and content for the Composer that
 * invokes it.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

class SpacerLambda(
    private val horizontalPadding: Float,
    private val verticalPadding: Float,
    private val content: ComposableLambda,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int): Unit {
        // The captured flags, with the lowest bit set, go through updateChangedFlags, and changed
        // is unused.
        DialogLayouts.paddedContent(horizontalPadding, verticalPadding, content, composer, updateChangedFlags(flags or 1))
    }
}
