/*
 * Holds the decoded list of operational zones, which is empty when the key is missing.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiZonesResponse(
    @Json(name = "zones") val zones: List<TaxiOperationalZone> = emptyList(),
)
