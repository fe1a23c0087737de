/*
 * Holds one level's state as read from JSON. level_id is the only required key because it alone
 * has no default, and every other key may be absent or null and then stays null.
 */
package tormevan.rider.data.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveLevel(
    @param:Json(name = "level_id") val levelId: Int,
    @param:Json(name = "progress") val progress: Float? = null,
    @param:Json(name = "progress_info") val progressInfo: String? = null,
    @param:Json(name = "ends") val ends: String? = null,
    @param:Json(name = "valid_till") val validTill: String? = null,
    @param:Json(name = "usage") val usage: String? = null,
    @param:Json(name = "join_id") val joinId: Int? = null,
    @param:Json(name = "level_finished_message") val levelFinishedMessage: String? = null,
)
