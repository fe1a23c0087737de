/*
 * Action that shares a Boolean state with its caller. Mode 0 sets the flag and sends DismissAction
 * only while the flag is still false, so repeated calls send nothing. Any other mode always clears
 * the flag and sends ClickAction.
 */
package app.payment.compose

import androidx.compose.runtime.MutableState

class ToggleFlagAction(
    private val callback: (Any) -> Unit,
    private val state: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                if (!state.value) {
                    state.value = true
                    callback(DismissAction.instance)
                }
            }
            else -> {
                state.value = false
                callback(ClickAction.instance)
            }
        }
    }
}
