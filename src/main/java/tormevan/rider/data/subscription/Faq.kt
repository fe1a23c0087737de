package tormevan.rider.data.subscription

import json.Json
import json.JsonClass

/**
 * The Kotlin name questions is read from the JSON key "faq".
 */
@JsonClass(generateAdapter = true)
data class Faq(
    @Json(name = "faq")
    val questions: List<Question>,
)
