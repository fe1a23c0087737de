/*
 * Creates a payment method or a payment intent through the service. Each call parses the input
 * string into two parts and sends them with the client secret, options built from the API key and
 * account id, and a fixed single-entry expand list. Any thrown exception becomes a failed Result.
 */
package app.payment4

import Rc.E0_2
import Rc.F1_2
import Rc.I1_2
import Rc.y0_2
import Uc.b0_2
import pc.k_2
import java.util.Collections

/**
 * Parses the given input and sends it through [service]; any failure is returned as a failed [Result].
 */
internal class PaymentMethodRepository(private val service: b0_2) {
    suspend fun createPaymentMethod(
        apiKey: String,
        clientSecret: String,
        input: String,
        accountId: String?
    ): Result<E0_2> {
        return runCatching {
            val params = y0_2(input)
            // getOrThrow rethrows a failed service result, so runCatching returns it as a failure.
            service.c(params.a, params.b, clientSecret, k_2(apiKey, accountId), expand).getOrThrow()
        }
    }

    suspend fun createPaymentIntent(
        apiKey: String,
        clientSecret: String,
        input: String,
        accountId: String?
    ): Result<I1_2> {
        return runCatching {
            val params = F1_2(input)
            service.d(params.a, params.b, clientSecret, k_2(apiKey, accountId), expand).getOrThrow()
        }
    }

    companion object {
        private val expand = Collections.singletonList("payment_method")
    }
}
