/*
 * Wraps two actions on a PopupController, which is a Dialog. Kind 0 shows it and returns a
 * DisposableWrapper around it, while any other kind dismisses it only when its state is true; the
 * argument is ignored.
 */
package app.chat.ui

import android.app.Dialog
import app.dispatch.DisposableWrapper

class DialogLauncher(
    private val owner: PopupController,
    private val kind: Int,
) : (Any) -> Any
{
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> {
            val dialog: Dialog = owner
            dialog.show()
            DisposableWrapper(9, dialog)
        }
        else -> {
            if (owner.state.value) {
                owner.onDismiss()
            }
            Unit
        }
    }
}
