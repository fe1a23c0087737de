/*
 * Immutable state holding the payment methods to display, a processing flag, an optional current
 * selection, an optional displayed saved method and a PointsInfo value.
 */
package app.ride.flow

import app.payments2.PaymentContextHolder
import app.pricing.PaymentMethodOptions

data class PaymentSelectionState(
    val displayablePaymentMethods: List<*>,
    val isProcessing: Boolean,
    val selection: PaymentMethodOptions?,
    val displayedSavedPaymentMethod: PaymentContextHolder?,
    val availableSavedPaymentMethodAction: PointsInfo,
) {
    /**
     * Prints under the name State, not the class name.
     */
    override fun toString(): String =
        "State(displayablePaymentMethods=" + displayablePaymentMethods + ", isProcessing=" + isProcessing +
            ", selection=" + selection + ", displayedSavedPaymentMethod=" + displayedSavedPaymentMethod +
            ", availableSavedPaymentMethodAction=" + availableSavedPaymentMethodAction + ")"
}
