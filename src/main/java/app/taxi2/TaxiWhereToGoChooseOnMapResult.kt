package app.taxi2

import java.io.Serializable

/**
 * Result of choosing waypoints on the map.
 */
data class TaxiWhereToGoChooseOnMapResult(
    val waypoints: List<PlaceListItem>,
    val waypointIndex: Int,
) : Serializable
