/*
 * Clears focus first and then runs the wrapped click, so no field stays focused during it.
 */
package app.profile

import androidx.compose.ui.focus.FocusManager

class ClickHandler(val clipboardManager: FocusManager, val onClick: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        clipboardManager.clearFocus()
        onClick.invoke()
    }
}
