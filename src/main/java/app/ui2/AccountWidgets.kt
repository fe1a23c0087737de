package app.ui2

import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Colours of the account screen's texts and check box. */
object AccountColors {
    val TextPrimary = theme.TextPrimary
    val CheckboxBorder = Color(0xFFB0B3BA)
    val CheckboxDisabled = Color(0xFFDADCE0)
}

/** A full screen's container: its content stays clear of the system bars. */
fun Modifier.screenContainer(): Modifier = systemBarsPadding()

/** A check box; with [isClickable] false it only shows the value. */
@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: CheckboxColors,
    isClickable: Boolean,
) {
    Checkbox(checked, if (isClickable) onCheckedChange else null, modifier, enabled, colors)
}

object AppCheckboxDefaults {
    /** The check box colours: checked (mark, box, box alpha), unchecked (border, disabled border, alpha), then disabled ones. */
    @Composable
    fun colors(
        checkmarkColor: Color,
        checkedColor: Color,
        checkedAlpha: Float,
        uncheckedColor: Color,
        disabledUncheckedColor: Color,
        uncheckedAlpha: Float,
        disabledCheckmarkColor: Color,
        disabledCheckedColor: Color,
        disabledBorderColor: Color,
        disabledIndeterminateColor: Color,
    ): CheckboxColors = CheckboxDefaults.colors(
        checkedColor = checkedColor.copy(alpha = checkedAlpha),
        uncheckedColor = uncheckedColor.copy(alpha = uncheckedAlpha),
        checkmarkColor = checkmarkColor,
        disabledCheckedColor = disabledCheckedColor.copy(alpha = 0.5f),
        disabledUncheckedColor = disabledUncheckedColor,
        disabledIndeterminateColor = disabledIndeterminateColor,
    )
}
