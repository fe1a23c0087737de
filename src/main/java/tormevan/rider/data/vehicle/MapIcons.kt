/*
 * Holds eight optional icon strings: full, medium and low variants for the active and inactive
 * states, plus plain active and inactive. Every field defaults to null, and the class is
 * Serializable.
 */
package tormevan.rider.data.vehicle

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapIcons(
  @Json(name = "active_full")
  val activeFull: String? = null,
  @Json(name = "active_medium")
  val activeMedium: String? = null,
  @Json(name = "active_low")
  val activeLow: String? = null,
  @Json(name = "inactive_full")
  val inactiveFull: String? = null,
  @Json(name = "inactive_medium")
  val inactiveMedium: String? = null,
  @Json(name = "inactive_low")
  val inactiveLow: String? = null,
  @Json(name = "active")
  val active: String? = null,
  @Json(name = "inactive")
  val inactive: String? = null
) : Serializable
