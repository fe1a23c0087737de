/*
 * Home state holding a ride id, seconds passed, and place and route points.
 */
package app.maps.ui

import com.google.android.gms.maps.model.LatLng

data class LookingForTaxi(
    val secondsPassed: Int,
    val rideId: Int,
    val placeWaypoints: List<LatLng>,
    val routeWaypoints: List<LatLng>
) : HomeState
