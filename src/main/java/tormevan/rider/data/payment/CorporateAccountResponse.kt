/*
 * Holds a list of input fields and an optional payment method; absent JSON keys fall back to an
 * empty list and to null.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorporateAccountResponse(
    @Json(name = "input_fields")
    val inputFields: List<InputField> = emptyList(),
    @Json(name = "payment_method")
    val paymentMethod: CorporatePaymentMethod? = null
)
