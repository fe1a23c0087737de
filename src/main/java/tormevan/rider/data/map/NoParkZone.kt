/*
 * Serializable zone whose JSON keys are bound by @Json names; priority defaults to 5 and workHours
 * to an empty list when the JSON omits them, while color may be null.
 */
package tormevan.rider.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.core.data.map.Area

@JsonClass(generateAdapter = true)
class NoParkZone(
    @Json(name = "id")
    val id: Int,
    @Json(name = "area")
    val area: Area,
    @Json(name = "color")
    val color: String?,
    @Json(name = "priority")
    val priority: Int = 5,
    @Json(name = "vehicle_types")
    val vehicleTypes: List<String>,
    @Json(name = "work_hours")
    val workHours: List<List<Int>> = emptyList(),
    @Json(name = "timezone")
    val timezone: String
) : Serializable
