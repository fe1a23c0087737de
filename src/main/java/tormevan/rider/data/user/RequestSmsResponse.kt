package tormevan.rider.data.user

import json.JsonClass
import json.JsonName
import android.os.SystemClock

/**
 * millisSinceBootTimestamp has no JSON name and defaults to the elapsed time since boot when the
 * object is built, so a parse without it stamps the parse moment.
 */
@JsonClass(generateAdapter = true)
data class RequestSmsResponse(
  @JsonName(name = "left_seconds")
  val leftSeconds: Int = 0,
  @JsonName(name = "phone_token")
  val phoneToken: String? = null,
  @JsonName(name = "phone")
  val phone: String? = null,
  val millisSinceBootTimestamp: Long = SystemClock.elapsedRealtime()
)
