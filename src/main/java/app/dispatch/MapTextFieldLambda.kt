/*
 * Restartable composable body that calls CodeAnnotatedText again with the arguments captured when
 * it was created.
 */
package app.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

class MapTextFieldLambda(
    private val layoutHolder: AnnotatedString,
    private val state: Modifier,
    private val style: TextStyle,
    private val onValueChange: ((TextLayoutResult) -> Unit)?,
    private val minLines: Int,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val imeAction: Int,
    private val decorations: Map<String, *>?,
    private val layoutResult: D0.u4_2,
    private val changed: Int,
    private val changedOther: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming p2 flags are ignored. The stored changed value gets its lowest bit set, so
     * Compose treats the restart as forced, while changedOther is passed through without
     * updateChangedFlags.
     */
    override fun invoke(p1: Composer, p2: Int) {
        val composer = p1

        CodeAnnotatedText(
            layoutHolder,
            state,
            style,
            onValueChange,
            minLines,
            singleLine,
            maxLines,
            imeAction,
            decorations,
            layoutResult,
            composer,
            updateChangedFlags(this.changed or 1),
            changedOther
        )
    }
}
