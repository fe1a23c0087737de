/*
 * Successful booking response pairing a rental with a vehicle. Neither property is nullable or has
 * a default, so both keys are required.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import rental.BookVehicleError
import tormevan.rider.data.vehicle.Vehicle

@JsonClass(generateAdapter = true)
data class BookVehicleResponseSuccess constructor(
    @Json(name = "rental") val rental: Rental,
    @Json(name = "vehicle") val vehicle: Vehicle
) : BookVehicleError
