package app.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * While [enabled], the system back press calls [onBack] instead of leaving the screen (an open
 * drawer or sheet closes first). Java callers reach it as ModalKt.BackPressHandler.
 */
@Composable
fun BackPressHandler(enabled: Boolean = true, onBack: () -> Unit) {
    BackHandler(enabled = enabled, onBack = onBack)
}
