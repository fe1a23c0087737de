/*
 * Cancelling unregisters the callback, sends it a back-cancelled event only if its gesture was in
 * progress, then detaches this handle and fires its enabled-change hook once.
 */
package app.backpress

class OnBackCancellable(
    val dispatcher: PaymentViewModel,
    val callback: OnBackPressedCallback
) : HomeRouteScreen {
    override fun cancel() {
        dispatcher.callbacks.remove(callback)
        if (dispatcher.current == callback) {
            callback.handleOnBackCancelled()
            dispatcher.current = null
        }
        callback.removeCancellable(this)
        callback.enabledChangedCallback?.invoke()
        callback.enabledChangedCallback = null
    }
}
