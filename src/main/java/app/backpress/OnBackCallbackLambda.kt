package app.backpress

// kind 1 cancels the current callback, every other kind dispatches a back press
class OnBackCallbackLambda(
    val dispatcher: PaymentViewModel,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 and every kind other than 1 act alike.
            0 -> dispatcher.onBackPressed()
            1 -> dispatcher.cancelCurrent()
            else -> dispatcher.onBackPressed()
        }
    }
}
