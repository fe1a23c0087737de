/*
 * Carries link and paymentProvider strings, plus an afterSuccessPopUpTo that may be null.
 */
package tormevan.app.ui.screens.webpayment

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebPaymentArgs(
    val link: String,
    val paymentProvider: String,
    val afterSuccessPopUpTo: String? = null
)
