/*
 * Two thin wrappers over Material components give the app's buttons and check boxes their
 * defaults. AppButton keeps its colours while loading, but its click lambda ignores taps and it
 * shows a 20 dp progress circle in the content colour. AppCheckbox passes a null change callback
 * when read-only, so Material draws the box but takes no taps.
 */
package widgets

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The app's main button: [text], or a progress circle while [isLoading] (clicks then do nothing). */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    text: String,
    isLoading: Boolean = false,
    contentColor: Color = Color.White,
) {
    // The button is never disabled here, so it keeps its normal colours while loading. Only this
    // guard makes taps do nothing, and onClick is not called until isLoading is false again.
    Button(onClick = { if (!isLoading) onClick() }, modifier = modifier, colors = colors) {
        if (isLoading) {
            // The circle takes contentColor, the same colour the label text uses, so it stays
            // readable on the button's background.
            CircularProgressIndicator(Modifier.size(20.dp), color = contentColor, strokeWidth = 2.dp)
        } else {
            Text(text, color = contentColor)
        }
    }
}

/** The app's check box; [readOnly] shows it without taking taps. */
@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    colors: CheckboxColors? = null,
    interactionSource: MutableInteractionSource? = null,
) {
    // Passed colours are used as given. Without them, only the checked colour changes to
    // AppTheme's primary and the rest keep Material's defaults. A missing interaction source is
    // replaced by one remembered in this composition.
    Checkbox(
        checked = checked,
        onCheckedChange = if (readOnly) null else onCheckedChange,
        modifier = modifier,
        colors = colors ?: CheckboxDefaults.colors(checkedColor = AppTheme.colors.primary),
        interactionSource = interactionSource ?: androidx.compose.runtime.remember { MutableInteractionSource() },
    )
}
