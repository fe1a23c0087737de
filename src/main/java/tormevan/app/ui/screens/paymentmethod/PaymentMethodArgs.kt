package tormevan.app.ui.screens.paymentmethod

import com.squareup.moshi.JsonClass

/**
 * Arguments for the payment method screen.
 * 
 * @param controlFlow Control flow of the screen
 * @param amount Payment amount (optional)
 * @param closeButton Whether to show a close button
 * @param afterSuccessPopUp Whether the screen follows a successful payment
 * @param selectCorporate Whether to select the corporate payment method
 */
@JsonClass(generateAdapter = true)
data class PaymentMethodArgs(
    val controlFlow: String,
    val amount: Long? = null,
    val closeButton: Boolean = false,
    val afterSuccessPopUp: Boolean = false,
    val selectCorporate: Boolean = false
)
