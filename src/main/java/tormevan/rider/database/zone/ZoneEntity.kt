/*
 * Serializable zone record, marked @Keep so code shrinking keeps it. Its JSON form is handled by
 * ZoneEntityJsonAdapter. The five parameters with defaults may be missing from the JSON, and so
 * may the nullable color. Every other parameter is required.
 */
package tormevan.rider.database.zone

import com.squareup.moshi.JsonClass
import androidx.annotation.Keep
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge
import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class ZoneEntity constructor(
    val primaryKey: String,
    val id: Int,
    val type: String,
    val area: Area,
    val color: String?,
    val priority: Int,
    val vehicleTypes: List<String>,
    val workHours: List<List<Int>>,
    val timezone: String,
    val badge: ZoneBadge? = null,
    val data: String? = null,
    val parkingLimits: List<ParkingLimit>? = null,
    val controlFlow: String,
    val timezoneInfo: String? = null,
    val returnZoneIds: List<Int>? = null
) : Serializable {
    companion object
}
