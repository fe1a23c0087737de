/*
 * A payment error that carries a throwable; its status comes from whatever ExceptionMapper returns
 * for the cause, and toString prints only that cause.
 */
package app.payment.result

import app.ride.ui.ExceptionMapper

data class StripeError(
    override val cause: Throwable,
) : PaymentError() {

    override fun status(): String =
        ExceptionMapper.map(cause).status()

    override fun toString(): String = "Stripe(cause=$cause)"
}
