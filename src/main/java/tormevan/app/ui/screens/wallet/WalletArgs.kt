/*
 * Carries a required controlFlow string plus two flags and an amount, each defaulted, for JSON
 * transport.
 */
package tormevan.app.ui.screens.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletArgs(
    val controlFlow: String,
    val isNeedAddCard: Boolean = false,
    val afterSuccessPopUp: Boolean = false,
    val requiredAmount : Long = -1L,
)
