/*
 * Holds a pick-up location's numeric id and title, read from JSON keys of the same names.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RentVehicleModelLocation(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String
)
