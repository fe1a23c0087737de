/*
 * Success variant of TaxiGetStatusResponse, holding the flags is_available and is_active_ride,
 * each defaulting to false in the constructor.
 */
package tormevan.rider.data.taxi

import rides.TaxiGetStatusResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TaxiGetStatusResponseSuccess(
    @Json(name = "is_available")
    val isAvailable: Boolean = false,
    @Json(name = "is_active_ride")
    val activeRide: Boolean = false,
): TaxiGetStatusResponse
