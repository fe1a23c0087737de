/*
 * Success reply for a ring request, holding only an optional ring-enabled flag; it also implements
 * VehicleRingError.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.api.VehicleRingError

@JsonClass(generateAdapter = true)
data class VehicleRingResponseSuccess(
    @Json(name = "ring_action_enabled") val ringActionEnabled: Boolean? = null,
): VehicleRingError
