/*
 * Three string arguments: controlFlow is required, while onDismissPopUpTo and message default to
 * null.
 */
package tormevan.app.ui.screens.paymentaddcard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddPaymentCardArgs(
    val onDismissPopUpTo: String? = null,
    val message: String? = null,
    val controlFlow: String
)
