/*
 * Stand-in for the card payment SDK's launcher (com.stripe.android.payments.paymentlauncher.PaymentLauncher),
 * which confirms an intent and runs its next action (the bank's confirmation). Nothing is paid: the result
 * is Canceled unless a test set com.stripe.android.StripeStandIn.payer.
 */
package com.stripe.android.payments.paymentlauncher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import com.stripe.android.StripeStandIn
import com.stripe.android.model.ConfirmPaymentIntentParams

interface PaymentLauncher {
    fun confirm(params: ConfirmPaymentIntentParams)

    fun handleNextActionForPaymentIntent(clientSecret: String)

    fun interface PaymentResultCallback {
        fun onPaymentResult(paymentResult: PaymentResult)
    }

    companion object {
        /**
         * The key and account id are ignored here; the real launcher uses them to reach the
         * service.
         */
        @JvmStatic
        @JvmOverloads
        fun create(publishableKey: String, stripeAccountId: String? = null, callback: PaymentResultCallback): PaymentLauncher =
            StandInLauncher(callback)
    }
}

internal class StandInLauncher(private val callback: PaymentLauncher.PaymentResultCallback) : PaymentLauncher {
    override fun confirm(params: ConfirmPaymentIntentParams) = run(params.clientSecret)

    override fun handleNextActionForPaymentIntent(clientSecret: String) = run(clientSecret)

    /**
     * The callback runs at once on the caller's thread, before confirm returns; the real launcher
     * opens a screen and reports later.
     */
    private fun run(clientSecret: String) {
        callback.onPaymentResult(
            when (StripeStandIn.outcome(clientSecret)) {
                null -> PaymentResult.Canceled
                true -> PaymentResult.Completed
                false -> PaymentResult.Failed(IllegalStateException("Your card was declined."))
            }
        )
    }
}

/** The launcher of a composable screen. */
@Composable
fun rememberPaymentLauncher(
    publishableKey: String,
    stripeAccountId: String? = null,
    callback: PaymentLauncher.PaymentResultCallback,
): PaymentLauncher {
    val current = rememberUpdatedState(callback)
    return remember(publishableKey, stripeAccountId) {
        StandInLauncher { current.value.onPaymentResult(it) }
    }
}
