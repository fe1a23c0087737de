package app.payment2

import app.cache3.CacheBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import tormevan.rider.data.payment.ConfirmPaymentIntentResponse
import tormevan.rider.data.payment.PaymentIntentResponse

/*
 * The payment repository's calls under the names that its Kotlin callers use. Each runs once on the
 * repository's dispatcher; a 401 answer ends the session (ResetEventsCall) before the error reaches
 * the caller.
 */

/** A payment intent of [amount] for [type] (what [PaymentRepository.fetchPage] makes). */
suspend fun PaymentRepository.fetchSource(amount: Long, type: String): PaymentIntentResponse =
    CacheBuilder(CreatePaymentIntentCall(this, amount, type), dispatcher, null, ResetEventsCall(this)).dataState.first()

/** Asks the server to settle the intent [paymentIntentId] once the card payment SDK's step is done. */
fun PaymentRepository.confirmPaymentIntent(paymentIntentId: String): Flow<ConfirmPaymentIntentResponse> =
    CacheBuilder({ api.confirmPaymentIntent(paymentIntentId) }, dispatcher, null, ResetEventsCall(this)).dataState
