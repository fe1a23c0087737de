package tormevan.rider.data.vehicle

import moshi.Json
import moshi.JsonClass

/**
 * Defaults to an empty list when park_places is absent.
 */
@JsonClass(generateAdapter = true)
data class ParkingPlacesResponse(
  @Json(name = "park_places")
  val parkingPlaces: List<Parking> = emptyList()
)
