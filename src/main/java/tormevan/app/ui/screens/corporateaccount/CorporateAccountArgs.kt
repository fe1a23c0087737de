/*
 * Moshi-serialized value with a required String and an optional nullable Int.
 */
package tormevan.app.ui.screens.corporateaccount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorporateAccountArgs(
    val controlFlow: String,
    val corporateAccountId: Int? = null,
)
