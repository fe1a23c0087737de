/*
 * Wraps the list of InfoItem entries that Moshi reads from the info_items key.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TaxiDriverInfoResponse(
    @Json(name = "info_items")
    val infoItems: List<InfoItem>
)
