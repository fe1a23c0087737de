/*
 * Holds a required title string and a required list of SelectionItem values.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionArgs(
    val title: String,
    val items: List<SelectionItem>,
)
