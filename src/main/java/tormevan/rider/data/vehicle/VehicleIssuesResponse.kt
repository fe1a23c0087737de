/*
 * Holds a list of VehicleIssue and an Int max_description_length. A missing issues key yields an
 * empty list.
 */
package tormevan.rider.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleIssuesResponse(
    @param:Json(name = "issues")
    val issues: List<VehicleIssue> = emptyList(),
    @param:Json(name = "max_description_length")
    val maxDescriptionLength: Int,
)
