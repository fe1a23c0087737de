package tormevan.app.ui.screens.corporateaccountdelete

import com.squareup.moshi.JsonClass

/**
 * corporateAccountId has no default, so the key must be present in the JSON.
 */
@JsonClass(generateAdapter = true)
data class DeleteCorporateAccountArgs(
    val corporateAccountId: Int,
)
