/*
 * Holds the optional title, message and icon of a dialog read from JSON; every field defaults to
 * null.
 */
package tormevan.core.data.dialog

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Dialog(
    @Json(name = "message_title") val messageTitle: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "icon") val icon: DialogIcon? = null
)
