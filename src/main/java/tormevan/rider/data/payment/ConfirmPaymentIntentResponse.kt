/*
 * Holds a message, a secret and a requires_action flag read from JSON. Every property is nullable
 * and defaults to null when its key is absent.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmPaymentIntentResponse(
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "secret")
    val secret: String? = null,
    @Json(name = "requires_action")
    val requiresAction: Boolean? = null
)
