/*
 * Runs one of two view model actions, chosen by the visible flag set at construction.
 */
package app.maps.ui

class VisibilityUpdater(
    private val visible: Boolean,
    private val owner: TaxiMapViewModel
) {
    suspend operator fun invoke() {
        if (visible) {
            owner.showCancelRideDialog()
        } else {
            owner.updateMapBounds(true, false, true)
        }
    }
}
