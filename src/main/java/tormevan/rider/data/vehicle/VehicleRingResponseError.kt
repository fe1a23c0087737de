/*
 * Error reply for a ring request, carrying an optional ring-enabled flag and title and a message
 * that defaults to empty; implements VehicleRingError.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.api.VehicleRingError

@JsonClass(generateAdapter = true)
data class VehicleRingResponseError(
    @Json(name = "ring_action_enabled") val ringActionEnabled: Boolean? = null,
    @Json(name = "message_title") val title: String? = null,
    @Json(name = "message") val message: String = "",
): VehicleRingError
