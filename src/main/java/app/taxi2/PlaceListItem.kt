package app.taxi2

import androidx.compose.ui.text.input.TextFieldValue
import java.util.UUID

/**
 * A place in the taxi list, with its id and current text.
 */
data class PlaceListItem(
    val id: String,
    val textFieldValue: TextFieldValue,
) {
    /**
     * A new item gets a random UUID, which gives reordering a stable id that stays the same even
     * when the text changes.
     */
    constructor(textFieldValue: TextFieldValue) : this(UUID.randomUUID().toString(), textFieldValue)
}
