/*
 * Holds one rental as the API returns it, with snake_case keys mapped to properties by a
 * Moshi-generated adapter.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Because Rental is Serializable, Java serialization of a Rental also needs RentVehicleModel to be
 * serializable. Titles and the extension date default to null, and damage reporting defaults to
 * false, when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class Rental(
    @Json(name = "id") val id: Int,
    @Json(name = "pick_up_date") val pickupDate: String,
    @Json(name = "return_date") val returnDate: String,
    @Json(name = "pick_up_zone_title") val pickupZoneTitle: String? = null,
    @Json(name = "return_zone_title") val returnZoneTitle: String? = null,
    @Json(name = "vehicle_id") val vehicleId: Int,
    @Json(name = "vehicle_model") val vehicleModel: RentVehicleModel,
    @Json(name = "status") val status: String,
    @Json(name = "rental_max_extension_date") val rentalMaxExtensionDate: String? = null,
    @Json(name = "damage_report_enabled") val damageReportEnabled: Boolean = false,
) : Serializable
