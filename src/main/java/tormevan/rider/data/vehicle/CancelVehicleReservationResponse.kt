/*
 * Carries the integer status read from a response's JSON "status" key.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelVehicleReservationResponse(
    @param:Json(name = "status")
    val status: Int,
)
