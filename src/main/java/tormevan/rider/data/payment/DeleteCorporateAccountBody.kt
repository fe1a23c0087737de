/*
 * Request body holding one integer account id, serialized under the JSON key corporate_account_id.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DeleteCorporateAccountBody(
    @Json(name = "corporate_account_id") val corporateAccountId: Int,
)
