/*
 * Pairs two required, non-null strings: an id and a text.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionItem(
    val id: String,
    val text: String,
)
