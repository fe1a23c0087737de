/*
 * Moshi-parsed result of a Stripe charge request.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so missing keys leave message and secret null and requiresAction
 * false.
 */
@JsonClass(generateAdapter = true)
data class StripeChargeResponse(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "secret")
    val secret: String? = null,
    @Json(name = "requires_action")
    val requiresAction: Boolean = false
)
