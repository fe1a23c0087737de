/*
 * Carries the successful outcome of a taxi ride request as a RideRequestResult decoded by Moshi.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.cache2.RideRequestResult

/**
 * The ride_id key must be present, and a missing scheduled_ride decodes as false.
 */
@JsonClass(generateAdapter = true)
data class TaxiRequestRideResponseSuccess(
    @Json(name = "ride_id")
    val rideId: Int,
    @Json(name = "scheduled_ride")
    val scheduledRide: Boolean = false,
) : RideRequestResult {
}
