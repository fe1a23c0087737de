/*
 * Holds an error payload with optional rental fleets and message text, typed as ApiResponse like
 * its success counterpart.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import rental.ApiResponse

import tormevan.rider.data.user.Fleet

/**
 * Every property defaults to null, so Moshi accepts objects missing any key.
 */
@JsonClass(generateAdapter = true)
data class ModelDetailsResponseError(
    @Json(name = "rental_fleets") val rentalFleets: List<Fleet>? = null,
    @Json(name = "message_title") val messageTitle: String? = null,
    @Json(name = "message") val message: String? = null,
):ApiResponse
