/*
 * Marker carrying the chosen payment method code as a String; toString drops the Action suffix.
 */
package app.ride.flow

data class PaymentMethodSelectedAction(
    val selectedPaymentMethodCode: String,
) : Marker {
    override fun toString(): String =
        "PaymentMethodSelected(selectedPaymentMethodCode=" + selectedPaymentMethodCode + ")"
}
