/*
 * An amount with formatted text, a nullable payment method id, a provider, and onDismissPopUpTo
 * defaulting to null.
 */
package tormevan.app.ui.screens.savecardcost

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveCardCostArgs(
    val amount: Long,
    val amountFormatted: String,
    val paymentMethodId: String?,
    val paymentProvider: String,

    val onDismissPopUpTo: String? = null
)
