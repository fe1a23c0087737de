/*
 * Carries an optional list of Fleet entries, a title and a message, each null when its JSON key is
 * absent. It implements AvailableCarsResponse, as AvailableCarsResponseSuccess also does.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rental.AvailableCarsResponse
import tormevan.rider.data.user.Fleet

@JsonClass(generateAdapter = true)
data class AvailableCarsResponseError(
    @Json(name = "rental_fleets")
    val rentalFleets: List<Fleet>? = null,

    @Json(name = "message_title")
    val messageTitle: String? = null,

    @Json(name = "message")
    val message: String? = null
) : AvailableCarsResponse
