/*
 * Current ride state: rental and vehicle may be null, and addons becomes an empty list when
 * omitted.
 */
package tormevan.rider.data.rent

import tormevan.rider.data.vehicle.Addon
import tormevan.rider.data.vehicle.Vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentRideResponse(
  @Json(name = "rental") val rental: Rental? = null,
  @Json(name = "vehicle") val vehicle: Vehicle? = null,
  @Json(name = "addons") val addons: List<Addon> = emptyList(),
)
