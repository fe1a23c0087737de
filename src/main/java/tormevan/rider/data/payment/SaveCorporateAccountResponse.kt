/*
 * Response to saving a corporate account, carrying one required message.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveCorporateAccountResponse (
    @Json(name = "message") val message: String
)
