/*
 * Holds the payment method chosen for a ride as a Moshi- and Java-serializable value. Title and
 * action are required, and the id, info and corporate account name default to null.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SelectedPaymentMethod(
    @Json(name = "title") val title: String,
    @Json(name = "action") val action: String,
    @Json(name = "payment_method_id") val paymentMethodId: String? = null,
    @Json(name = "payment_info") val paymentInfo: String? = null,
    @Json(name = "corporate_account_name") val corporateAccountName: String? = null
) : Serializable
