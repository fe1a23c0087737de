/*
 * Per-item content for the mandate LazyRow: for each index it looks up the MandateItem, works out
 * whether it gets last-item styling and whether it is selected, tags it for tests and draws it
 * with manageListItem.
 */
package app.payment.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.payments2.MandateItem
import app.payments2.PaymentOptionList
import app.ui2.ManageItemComponents

internal class MandateItemsLambda(
    private val items: List<*>,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val mandate: PaymentOptionList,
    private val itemWidth: Float,
    private val onDismiss: () -> Unit,
    private val onOpen: (Int) -> Unit,
    private val onPdf: (Int) -> Unit,
    private val onLink: (Int) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Scope and index are each checked only when their bits in changed are unset; the body is
        // skipped when neither changed and the composer allows skipping.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws ClassCastException if the list holds anything but a MandateItem.
            val item = items[index] as MandateItem
            // True only when not enabled and the row is either editable or linked; for example,
            // enabled false, readOnly true and an unlinked item give false.
            val isLast = !enabled && (!readOnly || item.isLinked())
            // getOrNull returns null for an out-of-range selectedIndex, so no item matches;
            // read-only lists never show a selection.
            val isSelected = item == mandate.items.getOrNull(mandate.selectedIndex) && !readOnly
            val modifier: Modifier = androidx.compose.foundation.lazy.a_2.a(
                scope,
                Modifier.semantics { testTagsAsResourceId = true }.testTag(item.type().name),
            )
            ManageItemComponents.manageListItem(
                item, itemWidth, isLast, readOnly, isSelected, onDismiss, onOpen, onPdf, onLink, modifier, composer, 0,
            )
        }
    }
}
