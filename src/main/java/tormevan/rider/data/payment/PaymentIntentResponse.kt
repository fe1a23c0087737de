/*
 * Response holding a single required secret string under the JSON key secret.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PaymentIntentResponse(
    @Json(name = "secret") val secret: String,
)
