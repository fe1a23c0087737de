package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Maps the JSON "key" and "value" to id and text. Serializable: the selection dialog hands the
 * chosen one back through the saved state of the screen below.
 */
@JsonClass(generateAdapter = true)
data class SelectionDialogItem(
    @Json(name = "key") val id: String,
    @Json(name = "value") val text: String,
) : java.io.Serializable
