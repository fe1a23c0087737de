/*
 * Holds one way to add a payment method as read from snake_case JSON keys. Title, provider,
 * action, amount and icon are required; the other properties fall back to their defaults when
 * absent.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parameter order matters. The adapter's mask bits 0x10, 0x20, 0x40 and 0x100 match positions 4,
 * 5, 6 and 8, which are the parameters that have defaults.
 */
@JsonClass(generateAdapter = true)
data class AddPaymentMethod(
    @Json(name = "title")
    val title: String,
    @Json(name = "payment_provider")
    val paymentProvider: String,
    @Json(name = "action")
    val action: String,
    @Json(name = "amount")
    val amount: Long,
    @Json(name = "amount_formatted")
    val amountFormatted: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "external_browser_flow")
    val externalBrowserFlow: Boolean = false,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "selection")
    val selectionDialog: SelectionDialog? = null,
)
