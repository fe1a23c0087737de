/*
 * Sends back-gesture events to a callback: a start picks the last enabled entry in
 * dispatcher.callbacks, and progress goes to current, or to that last enabled entry when current
 * is null.
 */
package app.backpress

// kind 0: back gesture started, otherwise: back gesture progressed
class OnBackEventLambda(
    val dispatcher: PaymentViewModel,
    val kind: Int
) : (EntrySetView) -> Unit {
    override operator fun invoke(backEvent: EntrySetView) {
        when (kind) {
            0 -> {
                val callback = dispatcher.callbacks.lastOrNull { callback ->
                    callback.isEnabled
                }
                // The earlier gesture is cancelled before current is overwritten; current becomes
                // null when no callback is enabled.
                if (dispatcher.current != null) dispatcher.cancelCurrent()
                dispatcher.current = callback
                callback?.handleOnBackStarted(backEvent)
            }
            else -> {
                val callback = dispatcher.current ?: dispatcher.callbacks.lastOrNull { callback ->
                    callback.isEnabled
                }
                callback?.handleOnBackProgressed(backEvent)
            }
        }
    }
}
