/*
 * Wraps the park_places list of Parking entries, which defaults to an empty list.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkingPlacesResponse(
  @Json(name = "park_places")
  val parkingPlaces: List<Parking> = emptyList()
)
