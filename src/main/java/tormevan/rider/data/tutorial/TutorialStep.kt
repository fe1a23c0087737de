/*
 * Describes one tutorial step read from JSON. All eight fields are optional, and each defaults to
 * null when absent. Numeric fields use boxed java.lang.Integer.
 */
package tormevan.rider.data.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialStep(
    @Json(name = "id") val id: Integer? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "step_nr") val stepNr: Integer? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "border_color") val borderColor: String? = null,
    @Json(name = "border_width") val borderWidth: Integer? = null,
)
