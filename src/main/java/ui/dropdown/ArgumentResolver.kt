package ui.dropdown

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color

/** The code a one-time-code field takes: how many digits. */
data class OtpConfig(val length: Int = 6)

/** The colours of a code field: its [accent] (the focused cell) and its masked [content]. */
data class PinColors(val accent: Color, val content: Color)

/**
 * The state of a one-time-code field: one digit per cell. Typing a digit moves the focus to the
 * next cell, deleting one to the previous; several digits at once (a pasted code) fill the cells
 * from the one typed in.
 */
class ArgumentResolver(val config: OtpConfig = OtpConfig()) {
    private val digits = mutableStateListOf(*Array(config.length) { "" })

    /** The digit in cell [index]; "" while empty. */
    fun digitAt(index: Int): String = digits[index]

    /** The code entered so far. */
    val code: String get() = digits.joinToString("")

    /**
     * The text of cell [index] changed from [old] to [new]: keeps only digits, spreads several
     * over the following cells and moves the focus.
     */
    fun onDigitChange(index: Int, old: String, new: String, focusManager: FocusManager) {
        val typed = new.filter { it.isDigit() }
        if (typed.isEmpty()) {
            digits[index] = ""
            if (old.isNotEmpty() && index > 0) focusManager.moveFocus(FocusDirection.Previous)
            return
        }
        // A cell that held a digit keeps only what was added to it.
        val added = if (old.isNotEmpty() && typed.length > 1 && typed.startsWith(old)) typed.drop(old.length) else typed
        var cell = index
        for (digit in added) {
            if (cell >= config.length) break
            digits[cell] = digit.toString()
            cell++
        }
        if (cell < config.length) {
            repeat(cell - index) { focusManager.moveFocus(FocusDirection.Next) }
        } else {
            focusManager.clearFocus()
        }
    }
}
