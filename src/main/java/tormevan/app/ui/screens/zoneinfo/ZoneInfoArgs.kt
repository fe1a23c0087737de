/*
 * Holds an id, type, timezone, nested work-hour integer lists and optional data for JSON.
 */
package tormevan.app.ui.screens.zoneinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneInfoArgs(
    val id: String,
    val type: String,
    val workHours: List<List<Int>>,
    val timezone: String,
    val data: String? = null,
)
