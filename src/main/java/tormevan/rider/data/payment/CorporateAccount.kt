/*
 * Describes a corporate account read from JSON. The id and title are required; the payment info
 * and account name are optional and null when absent.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorporateAccount(
    @Json(name = "corporate_account_id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "payment_info")
    val paymentInfo: String? = null,
    @Json(name = "corporate_account_name")
    val corporateAccountName: String? = null,
)
