/*
 * Suspending callable that bundles the customer id, optional limit and include-default flag into a
 * PaymentMethodsBody. A null limit is forwarded unchanged, and the payment-methods response is
 * returned.
 */
package app.payment2

import tormevan.rider.data.payment.PaymentMethodsBody
import tormevan.rider.data.payment.PaymentMethodsResponse

class GetPaymentMethodsCall(
    private val repository: PaymentRepository,
    private val customerId: String,
    private val limit: Long?,
    private val includeDefault: Boolean
) : suspend () -> PaymentMethodsResponse {
    override suspend operator fun invoke(): PaymentMethodsResponse {
        return repository.api.getPaymentMethods(PaymentMethodsBody(customerId, limit, includeDefault))
    }
}
