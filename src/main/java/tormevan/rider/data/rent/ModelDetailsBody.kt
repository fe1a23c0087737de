/*
 * Holds a rental query as a Moshi JSON object: pickup and return locations and dates, model id,
 * chosen addon ids, optional pricing package and fleet id, written under snake_case keys.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The dates are plain strings with no format check here, and only pricingPackageId may be left out
 * when constructing.
 */
@JsonClass(generateAdapter = true)
data class ModelDetailsBody(
    @Json(name = "pick_up_location") val pickupLocation: Int,
    @Json(name = "return_location") val returnLocation: Int,
    @Json(name = "pick_up_date") val pickupDate: String,
    @Json(name = "return_date") val returnDate: String,
    @Json(name = "model_id") val modelId: Int,
    @Json(name = "addons") val addons: List<Int>,
    @Json(name = "pricing_package_id") val pricingPackageId: Int? = null,
    @Json(name = "fleet_id") val fleetId: Int,
)
