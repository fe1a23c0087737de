/*
 * Moshi-parsed top-up choice holding price text, an optional bonus, an integer value, and payment
 * currency and country codes.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * It implements Serializable so it can be written with Java serialization, and only bonus may be
 * missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class TopUpOption(
    @Json(name = "price")
    val price: String,
    @Json(name = "bonus")
    val bonus: String? = null,
    @Json(name = "value")
    val value: Int,
    @Json(name = "payment_currency_code")
    val paymentCurrencyCode: String,
    @Json(name = "payment_country_code")
    val paymentCountryCode: String
) : Serializable
