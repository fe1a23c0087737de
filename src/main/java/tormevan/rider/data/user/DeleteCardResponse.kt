package tormevan.rider.data.user

import json.Json
import json.JsonClass

/**
 * message may be absent or null; it then defaults to null.
 */
@JsonClass(generateAdapter = true)
data class DeleteCardResponse(
    @Json(name = "message")
    val message: String? = null,
)
