/*
 * Composable body for a BoxWithConstraints that lays payment options out in a horizontal LazyRow.
 * It reads the available width from the scope, derives an item width and remembers it until that
 * width changes, then builds a MandateListLambda that draws each option at that width. Scrolling
 * is turned off while checked is true.
 */
package app.payment.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.payments2.PaymentOptionList

internal class MandateBoxLambda(
    private val checked: Boolean,
    private val state: LazyListState,
    private val mandate: PaymentOptionList,
    private val readOnly: Boolean,
    private val onAccept: () -> Unit,
    private val onOpen: (Int) -> Unit,
    private val onPdf: (Int) -> Unit,
    private val onLink: (Int) -> Unit,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        // When changed carries none of the 0xe bits, the composer is asked whether the scope
        // changed, and 4 or 2 is or'ed in accordingly.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val available = (scope as androidx.compose.foundation.layout.c_2).c()
            composer.startReplaceableGroup(-1122512013)
            composer.startReplaceableGroup(-1085892000)
            val availableChanged = composer.changed(available)
            var cached = composer.rememberedValue()
            // Recomputed only on first composition or when the available width differs. Example:
            // available 400 gives innerWidth 366; 2*366/112 = 6.5, truncated to 6 and halved to 3,
            // so each item is 366/3 = 122 dp.
            if (availableChanged || cached === Composer.Empty) {
                // Item width chosen so that a whole number of half items fills the padded space.
                val sides = 2f
                // Subtracts the 17 dp content padding that the LazyRow below applies on each side.
                val innerWidth = available - 17 * sides
                cached = (innerWidth / ((sides * innerWidth / (6 * sides + 100)).toInt() / 2.0f)).dp
                composer.updateRememberedValue(cached)
            }
            val itemWidth = (cached as Dp).value
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val scrollEnabled = !checked
            val content = MandateListLambda(mandate, checked, readOnly, itemWidth, onAccept, onOpen, onPdf, onLink)
            LazyRow(
                state = state,
                contentPadding = PaddingValues(horizontal = 17.dp),
                userScrollEnabled = scrollEnabled,
                content = content,
            )
        }
    }
}
