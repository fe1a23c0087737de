/*
 * Wraps the JSON "suggestions" array; when that key is absent, places defaults to an empty list.
 */
package tormevan.rider.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceSuggestionsResponse constructor(
    @Json(name = "suggestions")
    val places: List<PlaceSuggestion> = emptyList()
)
