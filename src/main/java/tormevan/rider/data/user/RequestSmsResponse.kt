/*
 * Holds left_seconds and the optional phone_token and phone from JSON, plus a millisecond
 * timestamp that defaults to SystemClock.elapsedRealtime() when the object is built.
 */
package tormevan.rider.data.user

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import android.os.SystemClock

@JsonClass(generateAdapter = true)
data class RequestSmsResponse(
  @Json(name = "left_seconds")
  val leftSeconds: Int = 0,
  @Json(name = "phone_token")
  val phoneToken: String? = null,
  @Json(name = "phone")
  val phone: String? = null,
  val millisSinceBootTimestamp: Long = SystemClock.elapsedRealtime()
)
