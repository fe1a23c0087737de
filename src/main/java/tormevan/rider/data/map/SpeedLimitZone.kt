package tormevan.rider.data.map

import java.io.Serializable
import json.JsonClass
import json.JsonName
import tormevan.core.data.map.Area

/**
 * Fields with defaults (priority 2, speed null, workHours empty) may be absent from the JSON. id,
 * area, vehicle_types and timezone must be present. color may be null but has no default.
 */
@JsonClass(generateAdapter = true)
class SpeedLimitZone(
    @JsonName(name = "id")
    val id: Int,
    @JsonName(name = "area")
    val area: Area,
    @JsonName(name = "color")
    val color: String?,
    @JsonName(name = "priority")
    val priority: Int = 2,
    @JsonName(name = "vehicle_types")
    val vehicleTypes: List<String>,
    @JsonName(name = "speed")
    val speed: String? = null,
    @JsonName(name = "work_hours")
    val workHours: List<List<Int>> = emptyList(),
    @JsonName(name = "timezone")
    val timezone: String
) : Serializable
