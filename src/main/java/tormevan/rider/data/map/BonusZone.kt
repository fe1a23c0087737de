/*
 * Serializable map zone whose id, area, vehicle types and timezone must be given. priority
 * defaults to 3, bonus to null, and work hours and parking limits to empty lists. color is
 * nullable but has no default.
 */
package tormevan.rider.data.map

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Area
import tormevan.rider.database.zone.ParkingLimit

@JsonClass(generateAdapter = true)
class BonusZone(
  @Json(name = "id") val id: Int,
  @Json(name = "area") val area: Area,
  @Json(name = "color") val color: String?,
  @Json(name = "priority") val priority: Int = 3,
  @Json(name = "vehicle_types") val vehicleTypes: List<String>,
  @Json(name = "bonus") val bonus: String? = null,
  @Json(name = "work_hours") val workHours: List<List<Int>> = emptyList(),
  @Json(name = "timezone") val timezone: String,
  @Json(name = "parking_limits") val parkingLimits: List<ParkingLimit> = emptyList()
): Serializable
