package sheet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a bottom sheet (widgets.SheetLayout) is shown; [show] and [hide] change it. */
class SheetLayoutState(initiallyVisible: Boolean = false) {
    var isVisible by mutableStateOf(initiallyVisible)
        private set

    fun show() {
        isVisible = true
    }

    fun hide() {
        isVisible = false
    }
}
