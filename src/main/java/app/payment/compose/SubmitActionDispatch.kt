/*
 * Calls callback with a value chosen by kind. Kinds 0 and 1 both pass state.alert, read at the
 * moment of the call, and any other kind passes the result of MandateMapper.toMandate built from
 * state.
 */
package app.payment.compose

import app.payments2.PaymentContextHolder
import app.ui2.MandateMapper

class SubmitActionDispatch(
    private val callback: (Any?) -> Unit,
    private val state: PaymentContextHolder,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val alert = state.alert
                callback.invoke(alert)
            }
            1 -> {
                val alert = state.alert
                callback.invoke(alert)
            }
            else -> {
                val mandate = MandateMapper.toMandate(state)
                callback.invoke(mandate)
            }
        }
    }
}
