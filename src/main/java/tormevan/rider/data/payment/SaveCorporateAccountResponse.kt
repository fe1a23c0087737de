package tormevan.rider.data.payment

import json.Json
import json.JsonClass

/**
 * Response body with one required message field.
 */
@JsonClass(generateAdapter = true)
data class SaveCorporateAccountResponse (
    @Json(name = "message") val message: String
)
