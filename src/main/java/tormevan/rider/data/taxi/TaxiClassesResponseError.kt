/*
 * Carries an optional message title and message, and is one of the TaxiClassesResponse types
 * alongside TaxiClassesResponseSuccess.
 */
package tormevan.rider.data.taxi

import rides.TaxiClassesResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiClassesResponseError(
    @Json(name = "message_title")
    val title: String? = null,

    @Json(name = "message")
    val message: String? = null
) : TaxiClassesResponse {
}
