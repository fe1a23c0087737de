package L1

import androidx.compose.ui.text.style.TextAlign

/** The text alignment of value [value] (1 left, 2 right, 3 centre, 4 justify, 5 start, 6 end). */
fun i_2(value: Int): TextAlign = TextAlign.values().firstOrNull { it.toString() == TextAlign(value) } ?: TextAlign.Unspecified
