/*
 * Captures the button arguments in a composable lambda that passes them unchanged to H5_2.a when
 * it is invoked.
 */
package compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.H5_2

internal fun ButtonLabelLambda(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    isLoading: Boolean,
    isLocked: Boolean,
): @Composable () -> Unit = {
    H5_2.a(text, enabled, onClick, modifier, isLoading, isLocked)
}
