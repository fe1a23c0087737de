/* Stand-in for the card payment SDK's payment sheet result (com.stripe.android.paymentsheet.PaymentSheetResult). */
package com.stripe.android.paymentsheet

sealed class PaymentSheetResult {
    data object Completed : PaymentSheetResult()
    data object Canceled : PaymentSheetResult()
    data class Failed(val error: Throwable) : PaymentSheetResult()
}

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}
