/*
 * Holds one payment method as read from JSON, with snake_case keys mapped onto the properties.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * paymentInfo and corporateAccountName default to null when absent, and the other four properties
 * must be present.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethod(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "is_editable") val isEditable: Boolean,
    @Json(name = "payment_provider") val paymentProvider: String,
    @Json(name = "payment_info") val paymentInfo: String? = null,
    @Json(name = "corporate_account_name") val corporateAccountName: String? = null,
)
