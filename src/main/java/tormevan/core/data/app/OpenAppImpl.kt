/*
 * Flags whether an update is required and holds its link; both default when absent.
 */
package tormevan.core.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenAppImpl constructor(
    @Json(name = "update_required") val updateRequired: Boolean = false,
    @Json(name = "update_link") val updateLink: String? = ""
)
