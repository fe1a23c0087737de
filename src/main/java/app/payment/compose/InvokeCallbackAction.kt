/*
 * Runs the stored callback. In mode 0 a null callback throws NullPointerException, and in any
 * other mode it is simply skipped.
 */
package app.payment.compose

class InvokeCallbackAction(
    private val callback: (() -> Unit)?,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> this.callback!!.invoke()
            else -> this.callback?.invoke()
        }
    }
}
