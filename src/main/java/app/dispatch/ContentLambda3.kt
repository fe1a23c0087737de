/*
 * Restartable composable body that runs one of two text-field composables again with the arguments
 * captured at construction. Index 0 treats the payload as a String and calls CodeTextField; any
 * other index treats it as a TextFieldValue and calls CodeTextFieldValue. Both receive the same
 * remaining arguments in the same order.
 */
package app.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

class ContentLambda3(
    private val payload: Any?,
    private val callback: (Any?) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val focused: Boolean,
    private val style: TextStyle,
    private val keyboardOptions: KeyboardOptions,
    private val callbacks: CodeTextFieldOptions,
    private val visible: Boolean,
    private val minLines: Int,
    private val maxLines: Int,
    private val textStyle: VisualTransformation,
    private val onValueChange: (TextLayoutResult) -> Unit,
    private val state: r0.l,
    private val colors: d1.o_2,
    private val content: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>,
    private val changed: Int,
    private val changedOther: Int,
    private val flags: Int,
    private val index: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument from the caller is not used; the stored changed and changedOther flags
     * are forwarded instead, so each restart reports the flags of the first call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // Setting the lowest bit of changed before updateChangedFlags marks the call as
                // forced, so Compose runs the body instead of skipping it.
                CodeTextField(
                    payload as String,
                    callback,
                    modifier,
                    enabled,
                    focused,
                    style,
                    keyboardOptions,
                    callbacks,
                    visible,
                    minLines,
                    maxLines,
                    textStyle,
                    onValueChange,
                    state,
                    colors,
                    content,
                    composer,
                    updateChangedFlags(this.changed or 1),
                    updateChangedFlags(changedOther),
                    flags
                )
            }
            else -> {
                // Every index other than 0 lands here, so the payload must be a non-null
                // TextFieldValue or the cast throws.
                CodeTextFieldValue(
                    payload as TextFieldValue,
                    callback,
                    modifier,
                    enabled,
                    focused,
                    style,
                    keyboardOptions,
                    callbacks,
                    visible,
                    minLines,
                    maxLines,
                    textStyle,
                    onValueChange,
                    state,
                    colors,
                    content,
                    composer,
                    updateChangedFlags(this.changed or 1),
                    updateChangedFlags(changedOther),
                    flags
                )
            }
        }
    }
}
