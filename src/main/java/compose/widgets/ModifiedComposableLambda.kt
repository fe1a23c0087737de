/*
 * Captures a modifier and a color in a composable lambda that calls G5_2.b with them.
 */
package compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui2.G5_2

internal fun ModifiedComposableLambda(modifier: Modifier, color: Color): @Composable () -> Unit = {
    G5_2.b(modifier, color)
}
