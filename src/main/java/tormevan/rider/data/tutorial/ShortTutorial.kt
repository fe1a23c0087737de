/*
 * Maps the JSON key tutorials to tutorialSteps, which defaults to an empty list.
 */
package tormevan.rider.data.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortTutorial(
    @Json(name = "tutorials")
    val tutorialSteps: List<TutorialStep> = emptyList(),
) {
}
