/* Stand-in for the card payment SDK's configuration (com.stripe.android.PaymentConfiguration): the publishable key. */
package com.stripe.android

import android.content.Context

class PaymentConfiguration(
    @JvmField val publishableKey: String,
    @JvmField val stripeAccountId: String? = null,
) {
    companion object {
        @Volatile
        private var instance: PaymentConfiguration? = null

        /** Sets the key that the SDK's calls use from now on. */
        @JvmStatic
        @JvmOverloads
        fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
        }

        /** The configuration set by [init]; fails before it, as the SDK does. */
        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration = instance
            ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
    }
}
