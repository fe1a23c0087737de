/*
 * Carries a message, a payment page URL and an external-browser flag read from JSON; an absent key
 * leaves its default of null or false.
 */
package tormevan.rider.data.payment.custombaseurl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRequestResponse(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "payment_page_url")
    val paymentPageUrl: String? = null,
    @Json(name = "external_browser_flow")
    val externalBrowserFlow: Boolean = false
)
