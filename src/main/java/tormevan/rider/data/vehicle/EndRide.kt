/*
 * Result payload implementing EndRideError and Serializable. Total paid and payment info may be
 * null, while the JSON key active_ride_id fills the required rideId.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.vehicle.api.EndRideError
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EndRide(
    @param:Json(name = "total_paid")
    val totalPaid: String?,
    @param:Json(name = "payment_info")
    val paymentInfo: String?,
    @param:Json(name = "active_ride_id")
    val rideId: Int,
) : EndRideError, Serializable
