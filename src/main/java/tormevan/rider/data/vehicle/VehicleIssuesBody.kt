/*
 * Request body holding one vehicle ID, sent under the JSON key vehicle_id.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleIssuesBody(
    @param:Json(name = "vehicle_id")
    val vehicleId: Int,
)
