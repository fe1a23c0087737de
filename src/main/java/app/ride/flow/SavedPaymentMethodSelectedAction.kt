/*
 * Marker carrying one PaymentMethodRecord; toString prints it as
 * SavedPaymentMethodSelected(savedPaymentMethod=...).
 */
package app.ride.flow

import app.ui.corporateaccount.PaymentMethodRecord

data class SavedPaymentMethodSelectedAction(
    val savedPaymentMethod: PaymentMethodRecord,
) : Marker {
    override fun toString(): String = "SavedPaymentMethodSelected(savedPaymentMethod=" + savedPaymentMethod + ")"
}
