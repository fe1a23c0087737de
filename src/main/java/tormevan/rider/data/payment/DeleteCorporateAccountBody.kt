package tormevan.rider.data.payment

import json.JsonClass
import json.JsonName

/**
 * Request body naming one corporate account by its integer id; all fields are required.
 */
@JsonClass(generateAdapter = true)
data class DeleteCorporateAccountBody(
    @JsonName("corporate_account_id") val corporateAccountId: Int,
)
