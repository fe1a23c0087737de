package tormevan.rider.data.map

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Area

/**
 * Unlike BonusZone, there are no bonus or parking_limits fields. If
 * "priority" is absent, the zone gets 6.
 */
@JsonClass(generateAdapter = true)
class NoGoZone(
  @Json(name = "id") val id: Int,
  @Json(name = "area") val area: Area,
  @Json(name = "color") val color: String?,
  @Json(name = "priority") val priority: Int = 6,
  @Json(name = "vehicle_types") val vehicleTypes: List<String>,
  @Json(name = "work_hours") val workHours: List<List<Int>> = emptyList(),
  @Json(name = "timezone") val timezone: String
): Serializable
