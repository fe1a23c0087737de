/*
 * Serializable parking zone bound to JSON through @Json names. Omitted keys fall back to priority
 * 1, no badge, and empty workHours and parkingLimits, while id, area, vehicleTypes and timezone
 * have no defaults and color may be null.
 */
package tormevan.rider.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge
import tormevan.rider.database.zone.ParkingLimit

@JsonClass(generateAdapter = true)
class ParkZone(
    @Json(name = "id")
    val id: Int,
    @Json(name = "area")
    val area: Area,
    @Json(name = "color")
    val color: String?,
    @Json(name = "priority")
    val priority: Int = 1,
    @Json(name = "vehicle_types")
    val vehicleTypes: List<String>,
    @Json(name = "badge")
    val badge: ZoneBadge? = null,
    @Json(name = "work_hours")
    val workHours: List<List<Int>> = emptyList(),
    @Json(name = "timezone")
    val timezone: String,
    @Json(name = "parking_limits")
    val parkingLimits: List<ParkingLimit> = emptyList()
) : Serializable
