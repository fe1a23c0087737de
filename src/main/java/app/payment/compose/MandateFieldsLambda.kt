/*
 * Restart lambda that re-invokes ManageItemComponents.manageItemRow with the mandate, layout
 * values, state flags and callbacks it captured, so the row can be recomposed on its own.
 */
package app.payment.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.payments2.MandateData
import app.ui2.ManageItemComponents

internal class MandateFieldsLambda(
    private val mandate: MandateData,
    private val width: Float,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val focused: Boolean,
    private val selected: Boolean,
    private val visible: Boolean,
    private val onClick: (Int) -> Unit,
    private val onChange: (Int) -> Unit,
    private val onSubmit: (Int) -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored; the first captured flags word gets its lowest bit set
     * before updateChangedFlags, while the second word is only normalized.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Every kind recomposes the same row.
        ManageItemComponents.manageItemRow(
            mandate, width, enabled, checked, focused, selected, visible,
            onClick, onChange, onSubmit, modifier, composer,
            updateChangedFlags(changedFlags or 1), updateChangedFlags(changedFlags1),
        )
    }
}
