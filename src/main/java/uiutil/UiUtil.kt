package uiutil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import localization.Translations

/** Hands each event of [events] to [onEvent] while the screen is started. */
@Composable
fun <T> CollectEvents(events: Flow<T>, onEvent: suspend (T) -> Unit) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(events, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.collect { onEvent(it) }
        }
    }
}

/** Colours the status bar with [color] while [enabled]. */
@Composable
fun StatusBarColor(color: Color, enabled: Boolean) {
    if (enabled) uikit.StatusBarColor(color, color == Color.Transparent || color.luminance() > 0.5f)
}

/** Colours both system bars. */
@Composable
fun SystemBarsColor(color: Color, darkIcons: Boolean) = system.SystemBarsColor(color, darkIcons)

/** The text of [key]. */
fun translate(translations: Translations, key: String): String = translations[key]
