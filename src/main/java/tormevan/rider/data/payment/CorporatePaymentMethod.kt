package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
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
