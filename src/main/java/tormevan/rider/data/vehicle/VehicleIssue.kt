/*
 * Holds one reportable vehicle issue: an id, a title, and whether it was reported before; the JSON
 * must supply all three.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VehicleIssue(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "previously_reported_issues") val previouslyReported: Boolean,
)
