/*
 * When invoked, passes one field of the stored ride to the callback: its invoiceUrl for variant 0,
 * or its id for any other variant.
 */
package app.invoice.ui

import tormevan.rider.data.ridehistory.RideHistory

internal class RideHistoryCallback(
    private val `$onAddTip`: (Any?) -> Unit,
    private val `$rideId`: RideHistory,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (this.variant) {
            0 -> this.`$onAddTip`.invoke(this.`$rideId`.invoiceUrl)
            else -> this.`$onAddTip`.invoke(this.`$rideId`.id)
        }
    }
}
