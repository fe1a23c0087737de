package app.taxi2

import java.io.Serializable
import tormevan.rider.data.taxi.Place

/**
 * Result of choosing waypoints on the map.
 */
data class TaxiWhereToGoChooseOnMapResult(
    val waypoints: List<Place>,
    val waypointIndex: Int,
) : Serializable
