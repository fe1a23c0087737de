/*
 * Home state for picking a place on the map, with two loading flags.
 */
package app.maps.ui

import tormevan.rider.data.taxi.Place

data class ChoosePlaceOnMap(
    val waypointType: WaypointType,
    val place: Place?,
    val placeLoading: Boolean,
    val confirmButtonLoading: Boolean
) : HomeState
