/*
 * Request body that Moshi serializes with a generated adapter, sending controlFlow under the JSON
 * key flow.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPaymentMethodAsSelectedBody(
    @Json(name = "payment_method_id")
    val paymentMethodId: String,
    @Json(name = "flow")
    val controlFlow: String
)
