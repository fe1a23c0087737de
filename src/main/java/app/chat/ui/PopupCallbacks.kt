/*
 * Callbacks that feed layout events into a PopupLayout. Kind 0 passes the parent coordinates of a
 * positioned node to setName, kind 1 stores the content size and then repositions, and other kinds
 * run an action on the view's handler thread.
 */
package app.chat.ui

import android.os.Looper
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class PopupCallbacks(
    private val host: PopupLayout,
    private val kind: Int,
) : (Any?) -> Unit
{
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                val layout = (event as LayoutCoordinates).parentLayoutCoordinates
                host.setName(layout)
            }
            1 -> {
                host.popupContentSize = event as IntSize
                host.updatePosition()
            }
            else -> {
                val action = event as () -> Unit
                val view: View = host
                val handler = view.handler
                // The action runs inline when already on the view's looper and is posted
                // otherwise. With no handler, nothing is posted, unless the current thread also
                // has no looper, where null equals null and the action runs inline.
                if (handler?.looper == Looper.myLooper()) {
                    action()
                } else {
                    val handler1 = view.handler
                    handler1?.post { action() }
                }
            }
        }
    }
}
