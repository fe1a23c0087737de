/*
 * Dialog payload: a title plus the selectable items read from the JSON options array.
 */
package tormevan.rider.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionDialog(
    @Json(name = "title") val title: String,
    @Json(name = "options") val items: List<SelectionDialogItem>,
)
