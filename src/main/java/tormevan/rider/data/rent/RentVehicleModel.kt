/*
 * Describes a rentable vehicle model read from JSON. The last three fields default to false, null
 * and null when omitted, and the class implements Serializable.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RentVehicleModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "price")
    val price: String,
    @Json(name = "pricing")
    val pricing: String,
    @Json(name = "extras")
    val extras: List<String>,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "has_pricing_packages")
    val hasPricingPackages: Boolean = false,
    @Json(name = "pick_up_location")
    val pickUpLocation: RentVehicleModelLocation? = null,
    @Json(name = "available_period")
    val availablePeriod: String? = null
) : Serializable
