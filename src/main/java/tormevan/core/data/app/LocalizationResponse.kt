/*
 * Holds a localization table with its update time and a code defaulting to EN; toPairList copies
 * the map's entries into a new list of pairs in the map's iteration order.
 */
package tormevan.core.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalizationResponse constructor(
    @Json(name = "date_updated") val dateUpdated: String,
    @Json(name = "localization") val localization: Map<String, String> = emptyMap(),
    @Json(name = "code") val code: String = "EN"
) {
    fun toPairList(): ArrayList<Pair<String, String>> {
        return ArrayList<Pair<String, String>>().apply {
            localization.entries.forEach { (k, v) ->
                add(Pair(k, v))
            }
        }
    }
}
