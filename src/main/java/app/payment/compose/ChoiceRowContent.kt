/*
 * Adapts a row choice to a (Composer, Int) -> Unit. Mode 0 forwards the enabled and selected flags
 * and the click callback to ComponentViews.ActionButton, and mode 1 forwards the label with the
 * same flags to ChoiceComponents.ChoiceRow.
 */
package app.payment.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.ComponentViews

class ChoiceRowContent private constructor(
    private val mode: Int,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val changedFlags: Int,
    private val payload: Any,
) : (Composer, Int) -> Unit {

    constructor(changedFlags: Int, onClick: () -> Unit, enabled: Boolean, selected: Boolean) :
            this(0, enabled, selected, changedFlags, onClick)

    constructor(enabled: Boolean, label: String, selected: Boolean, changedFlags: Int) :
            this(1, enabled, selected, changedFlags, label)

    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored. The flags captured at construction are used with bit 0 set,
        // so 4 becomes 5 and 5 stays 5.
        val i1 = updateChangedFlags(changedFlags or 1)
        when (mode) {
            0 -> {
                ComponentViews.ActionButton(enabled, selected, payload as () -> Unit, p1, i1)
            }
            else -> {
                ChoiceComponents.ChoiceRow(payload as String, enabled, selected, p1, i1)
            }
        }
    }
}
