/*
 * Declares an abstract panel that subclasses complete by handling an option's resource handle and
 * an image-capture error, plus a static composable that draws one dropdown row.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dispatch3.ImageCaptureError
import app.dispatch3.ResourceHandle
import app.ui.dropdown.DropdownEntry
import app.ui.dropdown.DropdownEntryRow
import app.ui.dropdown.DropdownState
import ui.dropdown.SelectionCallbacks

public abstract class AnswerPanel() {
    public abstract fun onOptionSelected(callback: ResourceHandle)

    public companion object {
        @JvmStatic
        @Composable
        public fun AnswerChoices(selectable: DropdownEntry, isSelected: Boolean, content: DropdownState, modifier: Modifier, items: Set<*>, layout: SelectionCallbacks, i: Int, j: Int) {
            // Variant 7 goes to the row whose callbacks equal the dropdown state's current
            // selection, and 6 goes to every other row.
            val variant = if (layout == content.selection()) 7 else 6
            DropdownEntryRow(selectable, isSelected, variant, modifier, i = i, j = j)
        }
    }

    public abstract fun onRetry(event: ImageCaptureError)
}
