/*
 * Models a vehicle pricing reply read from JSON by field name: price groups, extra info lines,
 * subscription flags and sub-account id, three price strings and pricing packages.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so an empty JSON object yields empty lists and nulls.
 */
@JsonClass(generateAdapter = true)
data class VehiclePricingResponse(
    @Json(name = "pricing_data")
    val priceGroups: List<PriceGroup> = emptyList(),
    @Json(name = "additional_info")
    val additionalInfo: List<String> = emptyList(),
    @Json(name = "subscription_applied")
    val subscriptionApplied: Boolean? = null,
    @Json(name = "subscription_available")
    val subscriptionAvailable: Boolean? = null,
    @Json(name = "subscription_subaccount_id")
    val subscriptionSubAccountId: Int? = null,
    @Json(name = "special_price") val specialPrice: String? = null,
    @Json(name = "increased_price") val increasedPrice: String? = null,
    @Json(name = "decreased_price") val decreasedPrice: String? = null,
    @Json(name = "pricing_packages") val pricingPackages: List<PricingPackage> = emptyList()
)
