/*
 * Holds two lists of RentVehicleModel, each empty when its JSON key is absent, and a required
 * title; it implements AvailableCarsResponse.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rental.AvailableCarsResponse

@JsonClass(generateAdapter = true)
data class AvailableCarsResponseSuccess(
    @Json(name = "vehicle_models")
    val cars: List<RentVehicleModel> = emptyList(),

    @Json(name = "closest_available_vehicle_models")
    val closestAvailableCars: List<RentVehicleModel> = emptyList(),

    @Json(name = "localized_title")
    val title: String
) : AvailableCarsResponse
