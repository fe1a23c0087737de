package app.payment2

import tormevan.rider.data.payment.PaymentIntentResponse

/**
 * Creates a payment intent of [amount] for [type] (what the payment is for, e.g. saving a card or a
 * top-up); the answer holds the intent's client secret, which the card payment SDK pays.
 */
class CreatePaymentIntentCall(
    private val repository: PaymentRepository,
    private val amount: Long,
    private val type: String
) : suspend () -> PaymentIntentResponse {
    override suspend operator fun invoke(): PaymentIntentResponse {
        return repository.api.createPaymentIntent(amount, type)
    }
}
