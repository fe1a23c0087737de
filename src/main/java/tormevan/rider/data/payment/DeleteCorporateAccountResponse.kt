package tormevan.rider.data.payment

import json.JsonClass
import json.JsonName

/**
 * Response carrying a required message string.
 */
@JsonClass(generateAdapter = true)
data class DeleteCorporateAccountResponse(
    @JsonName("message") val message: String,
)
