/*
 * Marker carrying one PaymentContextHolder; toString prints it as
 * EditPaymentMethod(savedPaymentMethod=...).
 */
package app.ride.flow

import app.payments2.PaymentContextHolder

data class EditPaymentMethodAction(
    val savedPaymentMethod: PaymentContextHolder,
) : Marker {
    override fun toString(): String = "EditPaymentMethod(savedPaymentMethod=" + savedPaymentMethod + ")"
}
