/*
 * Serializable paid-parking zone bound to JSON by @Json names. When keys are omitted, priority
 * falls back to 4, fee to null, and workHours and parkingLimits to empty lists, while id, area,
 * vehicleTypes and timezone must be given.
 */
package tormevan.rider.data.map

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.core.data.map.Area
import tormevan.rider.database.zone.ParkingLimit

@JsonClass(generateAdapter = true)
class PaidParkingZone(
    @Json(name = "id")
    val id: Int,
    @Json(name = "area")
    val area: Area,
    @Json(name = "color")
    val color: String?,
    @Json(name = "priority")
    val priority: Int = 4,
    @Json(name = "vehicle_types")
    val vehicleTypes: List<String>,
    @Json(name = "fee")
    val fee: String? = null,
    @Json(name = "work_hours")
    val workHours: List<List<Int>> = emptyList(),
    @Json(name = "timezone")
    val timezone: String,
    @Json(name = "parking_limits")
    val parkingLimits: List<ParkingLimit> = emptyList()
) : Serializable
