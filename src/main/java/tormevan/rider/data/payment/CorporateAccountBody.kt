/*
 * Carries an optional corporate account id under corporate_account_id, null by default.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorporateAccountBody(
    @Json(name = "corporate_account_id")
    val corporateAccountId: Int? = null,
)
