/*
 * Wraps a payment error as a payment result; status returns "failure" here because a Failure is
 * not a Success.
 */
package app.payment.result

data class Failure(
    val error: PaymentError,
) : PaymentResult {

    override fun status(): String =
        when (this as PaymentResult) {
            is Success -> "success"
            else -> "failure"
        }
}
