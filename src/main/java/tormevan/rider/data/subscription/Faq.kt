/*
 * Wraps the FAQ list read from the JSON key "faq" as questions.
 */
package tormevan.rider.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Faq(
    @Json(name = "faq")
    val questions: List<Question>,
)
