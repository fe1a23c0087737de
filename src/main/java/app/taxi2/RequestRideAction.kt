package app.taxi2

import app.maps.ui.TaxiViewModel
import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.CoroutineScope
import tormevan.rider.data.taxi.Place

/**
 * Asks for the taxi classes and prices of a ride through [waypoints] (where to go closes, and the
 * home offers them): [callback] once they are shown, [error] when the server refused (its dialog is shown) or the
 * request failed or was replaced by a newer one.
 */
fun TaxiViewModel.requestRide(
    scope: CoroutineScope,
    waypoints: List<Place>,
    callback: () -> Unit,
    error: () -> Unit,
) {
    var offered = false
    getTaxiClasses(scope, waypoints, onSessionExpired = {
        offered = true
        navigator.navigate(PopBackStackUpToCommand("taxiWhereToGoRoute/{argumentPlaceholder}", inclusive = true))
        callback()
    })
    requestJob?.invokeOnCompletion {
        if (!offered) error()
    }
}
