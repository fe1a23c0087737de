package tormevan.app.ui.screens.paymentsuccess

import com.squareup.moshi.JsonClass

/**
 * Arguments for the payment success screen.
 * 
 * @param message Message to display (optional)
 * @param onDismissPopUpTo Destination to pop up to when the screen is dismissed
 */
@JsonClass(generateAdapter = true)
data class PaymentSuccessArgs(
    val message: String? = null,
    val onDismissPopUpTo: String? = null
)
