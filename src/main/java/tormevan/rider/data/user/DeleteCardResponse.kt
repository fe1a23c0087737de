/*
 * Models a JSON body whose optional "message" string defaults to null.
 */
package tormevan.rider.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteCardResponse(
    @Json(name = "message")
    val message: String? = null,
)
