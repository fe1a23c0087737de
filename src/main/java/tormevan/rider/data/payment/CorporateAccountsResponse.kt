/*
 * Holds the list of corporate accounts and an optional corporate method; absent keys default to an
 * empty list and to null.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorporateAccountsResponse(
    @Json(name = "corporate_accounts")
    val corporateAccounts: List<CorporateAccount> = emptyList(),
    @Json(name = "corporate_method")
    val corporateMethod: CorporateMethod? = null
)
