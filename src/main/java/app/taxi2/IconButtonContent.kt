package app.taxi2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ride.ui.ComposeWidgets

/**
 * Returns a slot lambda that takes the container colour; rows other than the last render nothing.
 */
fun iconButtonContent(
    items: List<PlaceListItem>,
    index: Int,
    enabled: Boolean,
    icon: Int,
    onClick: () -> Unit,
): @Composable (Color) -> Unit = { container ->
    // Only the last row shows the button.
    if (items.size - 2 < index) {
        ComposeWidgets.IndeterminateProgressBar(
            Modifier.padding(end = 24.dp),
            {
                // The click only reaches onClick while enabled and with a non-negative icon.
                if (enabled && icon >= 0) {
                    onClick()
                }
            },
            2131231517,
            container,
        )
    }
}
