/*
 * Error variant of TaxiGetStatusResponse, carrying an optional title and message read from
 * snake_case keys, both defaulting to null.
 */
package tormevan.rider.data.taxi

import rides.TaxiGetStatusResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TaxiGetStatusResponseError(
    @Json(name = "message_title")
    val messageTitle: String? = null,
    @Json(name = "message")
    val message: String? = null

): TaxiGetStatusResponse
