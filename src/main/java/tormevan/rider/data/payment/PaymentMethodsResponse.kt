/*
 * Holds the payment methods list and related settings read from JSON. Both lists default to empty,
 * and the selected id and corporate method default to null. Merchant name, country code, currency
 * code and selectedPaymentMethod must be present. stripePublicKey has a default yet stays
 * nullable, so an explicit JSON null keeps it null.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.rider.data.vehicle.SelectedPaymentMethod

@JsonClass(generateAdapter = true)
data class PaymentMethodsResponse(
    @Json(name = "payment_methods")
    val paymentMethods: List<PaymentMethod> = emptyList(),
    @Json(name = "selected_payment_method_id")
    val selectedPaymentMethodId: String? = null,
    @Json(name = "add_payment_methods")
    val addPaymentMethods: List<AddPaymentMethod> = emptyList(),
    @Json(name = "merchant_name")
    val merchantName: String,
    @Json(name = "payment_country_code")
    val paymentCountryCode: String,
    @Json(name = "payment_currency_code")
    val paymentCurrencyCode: String,
    @Json(name = "stripe_public_key")
    val stripePublicKey: String? = "",
    @Json(name = "corporate_method")
    val corporateMethod: CorporateMethod? = null,
    @Json(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod,
)
