package L1

import androidx.compose.ui.text.style.TextAlign

/** The text alignment of value [value]: 1 left, 2 right, 3 centre, 4 justify, 5 start, 6 end. */
fun i_2(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
