/*
 * Holds a vehicle's integer id, its coordinates and a type string, all required and non-null.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Coordinates

@JsonClass(generateAdapter = true)
data class HiddenVehicle(
  @Json(name = "id")
  val id: Int,
  @Json(name = "coordinates")
  val coordinates: Coordinates,
  @Json(name = "type")
  val type: String
)
