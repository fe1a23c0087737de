/*
 * Response carrying one required message string, read from the JSON key message.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DeleteCorporateAccountResponse(
    @Json(name = "message") val message: String,
)
