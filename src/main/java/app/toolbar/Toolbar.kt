package app.toolbar

import androidx.compose.runtime.Composable
import app.ui.components.TopBar

/** A screen's top bar with its [title] and a back button ([onBack]): the app's TopBar. */
@Composable
fun Toolbar(title: String, onBack: () -> Unit) {
    TopBar(onBackClick = onBack, title = title)
}
