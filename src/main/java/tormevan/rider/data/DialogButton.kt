/*
 * Describes a button with a required title and action, and an optional amount that defaults to
 * null.
 */
package tormevan.rider.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogButton(
    @Json(name = "title")
    val title: String,

    @Json(name = "action")
    val action: String,

    @Json(name = "amount")
    val amount: Long? = null
)
