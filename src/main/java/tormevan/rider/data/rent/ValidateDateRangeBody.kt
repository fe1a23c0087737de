/*
 * Request body holding a pick-up and a return date, serialized as pick_up_date and return_date.
 */
package tormevan.rider.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateDateRangeBody(
    @Json(name = "pick_up_date") val pickupDate: String,
    @Json(name = "return_date") val returnDate: String,
)
