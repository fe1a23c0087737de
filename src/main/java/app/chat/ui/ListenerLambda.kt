/*
 * Single-argument callbacks chosen by kind and shared through companion instances: kinds 0 and 3
 * mark a semantics receiver as a dialog or a popup, kind 1 converts a frame time and discards it,
 * kinds 2 and 4 do nothing, and higher kinds reposition an attached PopupLayout.
 */
package app.chat.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

class ListenerLambda(
    arity: Int,
    private val kind: Int,
) : Lambda<Unit>(arity), (Any?) -> Unit
{
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                (event as SemanticsPropertyReceiver)[SemanticsProperties.IsDialog] = Unit
            }
            // PositionWatchCoroutine uses this as its withFrameNanos callback, where only the wait
            // for the next frame matters.
            1 -> (event as Number).toLong()
            2 -> Unit
            3 -> {
                (event as SemanticsPropertyReceiver)[SemanticsProperties.IsPopup] = Unit
            }
            4 -> Unit
            else -> {
                val popup = event as PopupLayout
                // A popup that is not attached to a window is left unchanged.
                if (popup.isAttachedToWindow) {
                    popup.updatePosition()
                }
            }
        }
    }

    companion object {
        val ZERO_LISTENER = ListenerLambda(1, 0)
        val ONE_LISTENER = ListenerLambda(1, 1)
        val TWO_LISTENER = ListenerLambda(1, 2)
        val THREE_LISTENER = ListenerLambda(1, 3)
        val FOUR_LISTENER = ListenerLambda(1, 4)
        val FIVE_LISTENER = ListenerLambda(1, 5)
    }
}
