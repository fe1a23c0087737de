/*
 * Describes a parking place by its integer id and its coordinates, both required.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Coordinates

@JsonClass(generateAdapter = true)
data class Parking(
  @Json(name = "id")
  val id: Int,
  @Json(name = "coordinates")
  val coordinates: Coordinates
)
