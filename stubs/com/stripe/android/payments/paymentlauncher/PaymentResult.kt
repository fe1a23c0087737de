/* Stand-in for the card payment SDK's launcher result (com.stripe.android.payments.paymentlauncher.PaymentResult). */
package com.stripe.android.payments.paymentlauncher

sealed class PaymentResult {
    data object Completed : PaymentResult()
    data object Canceled : PaymentResult()
    data class Failed(val throwable: Throwable) : PaymentResult()
}
