/*
 * Station holds one dock station's slot counts, coordinates, configuration id, title and type
 * list, mapped to snake_case JSON keys.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.core.data.map.Coordinates

/**
 * Every property is non-null with no default, so the JSON must supply all seven keys.
 */
@JsonClass(generateAdapter = true)
data class Station(
    @Json(name = "id") val id: Int,
    @Json(name = "total_slots") val totalSlots: Int,
    @Json(name = "available_slots") val availableSlots: Int,
    @Json(name = "coordinates") val coordinates: Coordinates,
    @Json(name = "dock_station_configuration_id") val stationConfigurationId: String,
    @Json(name = "title") val title: String,
    @Json(name = "types") val types: List<String>
):Serializable
