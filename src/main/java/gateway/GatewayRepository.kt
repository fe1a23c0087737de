package gateway

import app.cache3.CacheBuilder
import app.rider.session.SessionExpiry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.rider.data.payment.custombaseurl.PaymentRequestResponse

/**
 * Payments on the payment provider's web page (wallet top-ups with a provider other than the card
 * SDK). Each call runs once on [dispatcher]; a 401 answer ends the session ([session]) first.
 */
class GatewayRepository(
    val api: GatewayApi,
    val session: SessionExpiry,
    val dispatcher: CoroutineDispatcher,
) {
    /** A payment request of [amount] with [paymentProvider], for the rides of [flow] when given. */
    suspend fun process(paymentProvider: String, amount: Long, flow: String?): PaymentRequestResponse =
        CacheBuilder({ api.requestPayment(amount, paymentProvider, flow) }, dispatcher, null, session::w).dataState.first()
}
