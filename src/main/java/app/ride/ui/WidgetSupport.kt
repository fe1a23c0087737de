package app.ride.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A plain border [width] dp wide in [color]. */
fun solidBorder(width: Int, color: Color): BorderStroke = BorderStroke(width.dp, color)

/**
 * Whether the character at [index] of [input] may be escaped by a backslash in a link
 * destination: an ASCII punctuation character (as in Markdown).
 */
fun isEscapable(index: Int, input: CharSequence): Boolean {
    if (index >= input.length) {
        return false
    }
    val c = input[index]
    return c in '!'..'/' || c in ':'..'@' || c in '['..'`' || c in '{'..'~'
}
