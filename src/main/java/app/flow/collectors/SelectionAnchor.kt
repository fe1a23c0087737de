package app.flow.collectors

import androidx.compose.ui.text.style.ResolvedTextDirection

/**
 * One end of a text selection: the character offset in the selectable text with the given id, and
 * the direction of the text at that offset.
 */
data class SelectionAnchor(
    val direction: ResolvedTextDirection,
    val offset: Int,
    val selectableId: Long,
)
