/*
 * Returns a (Composer, Int) lambda that calls animateVisibility, ToggleRow or ToggleIcon by kind,
 * passing visible and the composer it receives; its own Int argument is ignored.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.common.ToggleRow
import app.ui.common.animateVisibility
import app.ui.widgets.ToggleIcon

fun PreviewLambda(visible: Boolean, flags: Int, kind: Int) : (Composer, Int) -> Unit = { composer, _ ->
    when (kind) {
        // Each branch sets bit 0 of flags before passing the result through updateChangedFlags.
        0 -> animateVisibility(visible, composer, updateChangedFlags(flags or 0x1))
        1 -> ToggleRow(visible, composer, updateChangedFlags(flags or 0x1))
        else -> ToggleIcon(visible, composer, updateChangedFlags(flags or 0x1))
    }
}
