package payment2

import io.sentry.android.core.d_2
import kotlinx.coroutines.flow.first
import app.payment2.PaymentRepository

/**
 * Suspends for the first confirm result only; fails if d is not a PaymentRepository.
 */
suspend fun d_2.loadPaymentIntent(clientSecret: String) =
    (d as PaymentRepository).confirmPaymentIntent(clientSecret).first()
