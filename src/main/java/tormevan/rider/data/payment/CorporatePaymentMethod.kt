package tormevan.rider.data.payment

import moshi.Json
import moshi.JsonClass
import java.io.Serializable

/**
 * Serializable, so both fields must stay serializable types; String is.
 */
@JsonClass(generateAdapter = true)
data class CorporatePaymentMethod(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String
): Serializable
