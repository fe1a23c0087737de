package app.maps.state

import app.cache2.RideStatus
import app.cache2.TaxiRideResponse
import app.maps.ui.ChoosePlaceOnMap
import app.maps.ui.HomeState
import app.maps.ui.LookingForTaxi
import app.maps.ui.MainState
import app.maps.ui.RequestRide
import app.maps.ui.RideStatusState
import app.maps.ui.RideWaypoint
import app.maps.ui.TaxiMapViewModel
import com.google.android.gms.maps.model.LatLng
import tormevan.rider.data.taxi.TaxiRideResponseSuccess

/**
 * What the taxi home shows, from the rider's ride and the steps before one: a ride the server
 * reports past its request wins; then the search for a driver, the place being chosen on the map,
 * the offered classes; else the plain home (loading while a place is looked up).
 */
fun homeState(
    viewModel: TaxiMapViewModel,
    rideResponse: TaxiRideResponse,
    loading: Boolean,
    searchState: Any?,
    requestState: Any?,
    mapState: Any?,
): HomeState {
    val ride = (rideResponse as? TaxiRideResponseSuccess)?.ride
    val status = ride?.rideStatus
    if (ride != null && status != null && status != RideStatus.RideRequested && ride.placeWaypoints.isNotEmpty()) {
        val stops = ride.placeWaypoints.map { RideWaypoint(it) }
        // The route comes with the ride only when asked for; otherwise the one kept from before.
        val route = (ride.routeWaypoints ?: viewModel.pages).orEmpty().map { LatLng(it[0], it[1]) }
        return RideStatusState(stops.first(), status, stops, ride.nextWaypointIndex ?: 1, route)
    }
    return when {
        mapState is LookingForTaxi -> mapState
        searchState is ChoosePlaceOnMap -> searchState
        requestState is RequestRide -> requestState
        else -> MainState(loading)
    }
}
