/*
 * Cancellation error body; message and error default to null when the JSON omits them.
 */
package tormevan.rider.data.rent

import rental.CancelBookingError

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelBookingResponseError(
    @Json(name = "message") val message: String? = null,
    @Json(name = "error") val error: String? = null,
) : CancelBookingError
