/*
 * Holds the start and end tutorial step lists read from start_tutorials and end_tutorials, each
 * empty when its key is missing.
 */
package tormevan.rider.data.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tutorials(
    @Json(name = "start_tutorials") val startTutorial: List<TutorialStep> = emptyList(),
    @Json(name = "end_tutorials") val endTutorial: List<TutorialStep> = emptyList(),
) {
}
