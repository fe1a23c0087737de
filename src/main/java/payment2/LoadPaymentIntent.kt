/*
 * Fetches the confirm response for a payment intent and wraps that fetch as a suspending function
 * object. A caller can hold the request and start it later by invoking it.
 */
package payment2

import io.sentry.android.core.d_2
import kotlinx.coroutines.flow.first
import app.payment2.PaymentRepository
import app.payment2.confirmPaymentIntent
import kotlin.coroutines.Continuation
import tormevan.rider.data.payment.ConfirmPaymentIntentResponse

/**
 * Only the first response from the confirm flow is returned. If `d` is not a PaymentRepository,
 * the cast throws.
 */
suspend fun d_2.loadPaymentIntent(clientSecret: String) =
    (d as PaymentRepository).confirmPaymentIntent(clientSecret).first()

/** [loadPaymentIntent] of [paymentIntentId] as a request block (see ResultDispatcher). */
class LoadPaymentIntent(
    private val handler: d_2,
    private val paymentIntentId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> ConfirmPaymentIntentResponse {
    // Every invocation starts a new fetch. The completion argument is never read.
    override suspend fun invoke(): ConfirmPaymentIntentResponse = handler.loadPaymentIntent(paymentIntentId)
}
