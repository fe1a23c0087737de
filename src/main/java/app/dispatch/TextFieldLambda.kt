/*
 * Restartable composable body that calls CodeText again with the text and layout arguments
 * captured at construction.
 */
package app.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class TextFieldLambda(
    private val text: String,
    private val state: Modifier,
    private val style: TextStyle,
    private val onValueChange: ((TextLayoutResult) -> Unit)?,
    private val minLines: Int,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val selectionStart: Int,
    private val layoutResult: D0.u4_2,
    private val changed: Int,
    private val changedOther: Int
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is ignored. The stored changed flags get the lowest bit set before updateChangedFlags, so
     * the call is forced, and changedOther is forwarded unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1

        CodeText(
            text,
            state,
            style,
            onValueChange,
            minLines,
            singleLine,
            maxLines,
            selectionStart,
            layoutResult,
            composer,
            updateChangedFlags(this.changed or 1),
            changedOther
        )
    }
}
