/*
 * Models a successful TaxiRideResponse reply; elapsedMillisSinceBootWhenCreated has no @Json name
 * and defaults to SystemClock.elapsedRealtime(), so it records when the object was built unless a
 * value is supplied.
 */
package tormevan.rider.data.taxi

import android.os.SystemClock
import app.cache2.TaxiRideResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiRideResponseSuccess(
  @Json(name = "ride")
  val ride: TaxiRide? = null,
  @Json(name = "next_request_seconds")
  val secondsTillNextRequest: Int? = null,
  @Json(name = "night_mode")
  val nightMode: String? = null,
  @Json(name = "currently_not_operating")
  val currentlyNotOperating: Boolean = false,
  @Json(name = "scheduled_ride_info")
  val scheduledRideInfo: String? = null,
  val elapsedMillisSinceBootWhenCreated: Long = SystemClock.elapsedRealtime()
) : TaxiRideResponse
