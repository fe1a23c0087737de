/*
 * Carries one controlFlow string as screen arguments, serialized to JSON through Moshi.
 */
package tormevan.app.ui.screens.corporateaccounts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorporateAccountsArgs(val controlFlow: String)
