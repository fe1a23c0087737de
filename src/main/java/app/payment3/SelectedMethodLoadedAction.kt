/*
 * Navigation action that carries a loaded selected payment method.
 */
package app.payment3

import tormevan.rider.data.vehicle.SelectedPaymentMethod

data class SelectedMethodLoadedAction(
    val selectedPaymentMethod: SelectedPaymentMethod
) : NavigationActions {
    override fun toString(): String = "SelectedMethodLoaded(paymentMethod=$selectedPaymentMethod)"
}
