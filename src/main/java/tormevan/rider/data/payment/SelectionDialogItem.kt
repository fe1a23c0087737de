package tormevan.rider.data.payment

import json.Json
import json.JsonClass

/**
 * Maps the JSON "key" and "value" to id and text.
 */
@JsonClass(generateAdapter = true)
data class SelectionDialogItem(
    @Json(name = "key") val id: String,
    @Json(name = "value") val text: String,
)
