/*
 * Carries an event string and the user's longitude and latitude, which Moshi maps to snake_case
 * keys; all three are required.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TaxiGetStatusBody(
    @Json(name = "event")
    val event: String,
    @Json(name = "user_longitude")
    val userLongitude: Double,
    @Json(name = "user_latitude")
    val userLatitude: Double
)
