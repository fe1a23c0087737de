package tormevan.rider.data.payment

import json.Json
import json.JsonClass

/**
 * The JSON key "options" maps to items. Both fields are required.
 */
@JsonClass(generateAdapter = true)
data class SelectionDialog(
    @Json(name = "title") val title: String,
    @Json(name = "options") val items: List<SelectionDialogItem>,
)
