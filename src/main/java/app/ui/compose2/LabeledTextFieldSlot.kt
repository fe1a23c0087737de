/*
 * Emits one row's content when invoked with a RowScope: the optional leading slot, then a
 * single-line label weighted to take the remaining width, then the trailing slot, in that order.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.functional.TernaryFunction
import app.ride.ui.TextLabel

/**
 * Row content: optional leading slot, a single-line label that fills the
 * remaining width, then the trailing slot.
 */
class LabeledTextFieldSlot(
    private val leadingIcon: @Composable (() -> Unit)?,
    private val label: String,
    private val containerColor: Long,
    private val contentColor: Long,
    private val textStyle: FontWeight,
    private val disabledColor: Long,
    private val trailingIcon: @Composable () -> Unit,
) : TernaryFunction<Any?, Any?, Any?, Any?> {
    /**
     * Only p1 is read; p2 and p3 are ignored, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The cast throws ClassCastException unless p1 is a RowScope, which the weight modifier
        // below needs.
        val scope = p1 as RowScope

        // Leading icon slot
        leadingIcon?.invoke()

        // Label text slot
        TextLabel.show(
            text = label,
            modifier = with(scope) {
                // weight(1f, fill = true) gives the label all leftover width, pushing the trailing
                // slot to the row's end; color, font size and line height come from
                // containerColor, contentColor and disabledColor.
                Modifier.padding(end = 12.dp, top = 4.dp, bottom = 4.dp)
                    .weight(weight = 1f, fill = true)
            },
            color = containerColor,
            fontSize = contentColor,
            fontWeight = textStyle,
            lineHeight = disabledColor,
            maxLines = 1,
        )

        // Trailing icon slot
        trailingIcon()

        return Unit
    }
}
