/*
 * Holds a label, a click callback and two flags. withEnabled returns a new instance that differs
 * only in its enabled value.
 */
package app.payment.compose

data class UIState(
    val label: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val lockVisible: Boolean,
) {
    companion object {
        fun withEnabled(receiver: UIState, enabled: Boolean): UIState =
            UIState(receiver.label, receiver.onClick, enabled, receiver.lockVisible)
    }
}
