/*
 * Holds a rent zone read from JSON by the keys named on each field. priority defaults to 1 and
 * workHours to an empty list when a caller omits them. The class implements Serializable, so Java
 * serialization of a zone succeeds only if Area and ZoneBadge are serializable too.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

@JsonClass(generateAdapter = true)
data class RentZone(
    @Json(name = "id")
    val id: Int,
    @Json(name = "area")
    val area: Area,
    @Json(name = "color")
    val color: String,
    @Json(name = "badge")
    val badge: ZoneBadge,
    @Json(name = "priority")
    val priority: Int = 1,
    @Json(name = "return_zones_ids")
    val returnZoneIds: List<Int>,
    @Json(name = "work_hours")
    val workHours: List<List<Int>> = emptyList(),
    @Json(name = "timezone")
    val timezone: String,
    @Json(name = "vehicle_types")
    val vehicleTypes: List<String>,
    @Json(name = "timezone_info")
    val timezoneInfo: String
) : Serializable
