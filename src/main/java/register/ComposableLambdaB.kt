/*
 * Adapts a registration text field call to the (Composer, Int) function shape, choosing between
 * two field composables by which constructor built it. Both constructors take the same values in a
 * different order, and the order alone sets the variant, so swapping constructors swaps the
 * rendered field. On invoke, the stored changed mask gets its lowest bit set and passes through
 * updateChangedFlags, while the incoming changedFlags is ignored.
 */
package register

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.input.InputChangeHandler
import app.ui2.RegistrationInputField
import app.ui2.RegistrationTextField
import kotlin.jvm.internal.Lambda

class ComposableLambdaB : Lambda<Unit>, (Composer, Int) -> Unit {

    private val variant: Int
    private val fieldTarget: androidx.compose.ui.focus.FocusRequester
    private val value: String
    /**
     * Kept as an untyped function and cast back to InputChangeHandler in invoke; both constructors
     * only accept an InputChangeHandler, so the cast holds.
     */
    private val onValueChange: Function1<*, *>
    private val label: String
    private val enabled: Boolean
    private val changed: Int

    /**
     * Handler before label: builds variant 1, which renders RegistrationInputField.
     */
    constructor(
        fieldTarget: androidx.compose.ui.focus.FocusRequester,
        value: String,
        onValueChange: InputChangeHandler,
        label: String,
        enabled: Boolean,
        changed: Int
    ) : super(2) {
        this.variant = 1
        this.fieldTarget = fieldTarget
        this.value = value
        this.onValueChange = onValueChange
        this.label = label
        this.enabled = enabled
        this.changed = changed
    }

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> RegistrationTextField(
                updateChangedFlags(changed or 1),
                composer,
                onValueChange as InputChangeHandler,
                fieldTarget,
                value,
                label,
                enabled
            )
            else -> RegistrationInputField(
                updateChangedFlags(changed or 1),
                composer,
                onValueChange as InputChangeHandler,
                fieldTarget,
                value,
                label,
                enabled
            )
        }
    }

    /**
     * Label and enabled before handler: builds variant 0, which renders RegistrationTextField.
     */
    constructor(
        fieldTarget: androidx.compose.ui.focus.FocusRequester,
        value: String,
        label: String,
        enabled: Boolean,
        onValueChange: InputChangeHandler,
        changed: Int
    ) : super(2) {
        this.variant = 0
        this.fieldTarget = fieldTarget
        this.value = value
        this.label = label
        this.enabled = enabled
        this.onValueChange = onValueChange
        this.changed = changed
    }

}
