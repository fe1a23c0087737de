/*
 * Cancellation reply with one string field, empty when the JSON omits it.
 */
package tormevan.rider.data.rent

import rental.CancelBookingError

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelBookingResponseSuccess(
    @Json(name = "replace_me") val replaceMe: String = "",
) : CancelBookingError
