/*
 * One past ride as JSON: four required fields, four optional strings that default to null, and a
 * waypoint list that defaults to empty.
 */
package tormevan.rider.data.ridehistory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.core.data.map.Coordinates

/**
 * The annotation makes Moshi use RideHistoryJsonAdapter, which relies on these defaults when keys
 * are missing.
 */
@JsonClass(generateAdapter = true)
data class RideHistory(
    @Json(name = "id") val id: Int,
    @Json(name = "info") val info: String,
    @Json(name = "price") val price: String,
    @Json(name = "date") val date: String,
    @Json(name = "price_info") val priceInfo: String? = null,
    @Json(name = "vehicle_nr") val vehicleNr: String? = null,
    @Json(name = "driver_info") val driverInfo: String? = null,
    @Json(name = "invoice_url") val invoiceUrl: String? = null,
    @Json(name = "waypoints") val waypoints: List<Coordinates> = emptyList(),
)
