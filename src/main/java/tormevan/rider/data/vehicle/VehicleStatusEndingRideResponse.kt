/*
 * Data class whose six properties map to the JSON keys named in @Json. Every property has a
 * default, so any key may be missing from the input.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VehicleStatusEndingRideResponse(
  @Json(name = "message")
  public val message: String? = null,
  @Json(name = "scooter")
  public val vehicle: Vehicle? = null,
  @Json(name = "is_available")
  public val isAvailable: Boolean? = null,
  @Json(name = "end_ride_photos")
  public val endRidePhotoTexts: List<List<String>> = emptyList(),
  @Json(name = "action")
  public val action: String? = null,
  @Json(name = "paid_zone")
  public val paidZone: Boolean? = null
)
