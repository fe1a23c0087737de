/*
 * Passes its stored payment id, delay and reason to viewModel.paymentMethodMapper.process and
 * returns that result unchanged.
 */
package app.payment3

internal class SavePaymentLambda(
    private val viewModel: PaymentMethodViewModel,
    private val paymentId: String,
    private val delayMillis: Long,
    private val reason: String
) {
    suspend operator fun invoke(): Any? {
        return viewModel.paymentMethodMapper.process(paymentId, delayMillis, reason)
    }
}
