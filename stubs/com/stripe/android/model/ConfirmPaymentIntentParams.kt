/* Stand-in for the card payment SDK's confirmation of a payment intent (com.stripe.android.model.ConfirmPaymentIntentParams). */
package com.stripe.android.model

/**
 * Unlike the real class, this one has no return URL or save-for-later options.
 */
data class ConfirmPaymentIntentParams(
    val clientSecret: String,
    val paymentMethodCreateParams: PaymentMethodCreateParams? = null,
    val paymentMethodId: String? = null,
) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodCreateParams(paymentMethodCreateParams: PaymentMethodCreateParams, clientSecret: String) =
            ConfirmPaymentIntentParams(clientSecret, paymentMethodCreateParams)

        @JvmStatic
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(clientSecret, paymentMethodId = paymentMethodId)
    }
}
