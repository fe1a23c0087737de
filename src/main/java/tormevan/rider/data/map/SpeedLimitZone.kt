/*
 * Holds one speed-limit zone as SpeedLimitZoneJsonAdapter reads it from JSON.
 */
package tormevan.rider.data.map

import java.io.Serializable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import tormevan.core.data.map.Area

/**
 * Priority, speed and workHours have defaults (2, null, empty list); id, area, vehicleTypes and
 * timezone must be present, and color may be null.
 */
@JsonClass(generateAdapter = true)
class SpeedLimitZone(
    @Json(name = "id")
    val id: Int,
    @Json(name = "area")
    val area: Area,
    @Json(name = "color")
    val color: String?,
    @Json(name = "priority")
    val priority: Int = 2,
    @Json(name = "vehicle_types")
    val vehicleTypes: List<String>,
    @Json(name = "speed")
    val speed: String? = null,
    @Json(name = "work_hours")
    val workHours: List<List<Int>> = emptyList(),
    @Json(name = "timezone")
    val timezone: String
) : Serializable
