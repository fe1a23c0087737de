package compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.G5_2
import app.ui2.f0_2

/** Re-renders one of two modifier-only composables, selected by [variant]. */
internal fun DispatchedComposableLambda(variant: Int, modifier: Modifier): @Composable () -> Unit = {
    when (variant) {
        // Only 0 selects G5_2.a; every other value, negatives included, goes to f0_2.a.
        0 -> G5_2.a(modifier)
        else -> f0_2.a(modifier)
    }
}
