/*
 * Holds one ride id that Moshi maps to and from the JSON key ride_id.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TaxiDriverInfoBody(
    @Json(name = "ride_id")
    val rideId: Int
)
