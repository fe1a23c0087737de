/*
 * Suspending callable holding a payment method id and a customer id. Each invoke packs both, in
 * that order, into a DeletePaymentMethodBody and returns the detach endpoint's response directly.
 */
package app.payment2

import tormevan.rider.data.payment.DeletePaymentMethodBody
import tormevan.rider.data.payment.DeletePaymentMethodResponse

class DetachPaymentMethodCall(
    private val repository: PaymentRepository,
    private val paymentMethodId: String,
    private val customerId: String
) : suspend () -> DeletePaymentMethodResponse {
    override suspend operator fun invoke(): DeletePaymentMethodResponse {
        return repository.api.detachPaymentMethod(DeletePaymentMethodBody(paymentMethodId, customerId))
    }
}
