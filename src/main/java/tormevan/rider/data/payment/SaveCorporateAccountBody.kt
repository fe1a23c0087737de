/*
 * Request body for saving a corporate account, mapped to snake_case JSON keys; corporateAccountId
 * may be omitted and then defaults to null.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveCorporateAccountBody(
    @Json(name = "corporate_account_id") val corporateAccountId: Int? = null,
    @Json(name = "input_fields") val inputs: Map<String, String>,
    @Json(name = "payment_method_id") val paymentMethodId: String,
    @Json(name = "payment_method_title") val paymentMethodTitle: String
)
