package tormevan.app.ui.screens.paymentcardadded

import com.squareup.moshi.JsonClass

/**
 * Arguments for the payment card added screen.
 * 
 * @param onDismissPopUpTo Destination to pop up to when the screen is dismissed
 */
@JsonClass(generateAdapter = true)
data class PaymentCardAddedArgs(
    val onDismissPopUpTo: String? = null
)
