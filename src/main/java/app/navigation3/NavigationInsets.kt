package app.navigation3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The system navigation bar's insets, for content that ends at the bottom of the screen. */
object NavigationInsets {
    /** The height the navigation bar takes at the bottom (0 dp where there is none). */
    val bottom: Dp
        @Composable get() = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
}
