/*
 * Home state for requesting a ride: places, classes with the selected id, route points, scheduling
 * and pricing texts, flags, and an optional comment length limit.
 */
package app.maps.ui

import com.google.android.gms.maps.model.LatLng
import tormevan.rider.data.taxi.Place

data class RequestRide(
    val placeWaypoints: List<Place>,
    val classes: List<Document>,
    val selectedTaxiId: Int?,
    val requestRideLoading: Boolean,
    val routeWaypoints: java.util.ArrayList<LatLng>,
    val calendar: Boolean,
    val scheduleInfo: String?,
    val pricingInfo: String?,
    val scheduledOnly: Boolean,
    val skipAsap: Boolean,
    val maxCommentLength: Int?
) : HomeState
