/*
 * Holds a required language code and name, both read from JSON keys of the same names.
 */
package tormevan.rider.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Language(
    @Json(name = "code")
    val code: String,

    @Json(name = "name")
    val name: String
)
