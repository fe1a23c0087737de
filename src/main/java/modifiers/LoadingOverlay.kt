package modifiers

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A white veil over the element while something loads: the content under it fades and takes no
 * touches.
 */
fun Modifier.loadingOverlay(): Modifier = background(Color.White.copy(alpha = 0.6f)).consumePointerEvents()
