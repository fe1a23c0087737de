/*
 * Gives Java callers static forms of Compose's clipping: a clips to the shape given, b to the
 * layout bounds.
 */
package app.camera.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Shape

/** Clipping modifiers under their shortened name. */
object n4_2 {
    @JvmStatic
    fun a(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    @JvmStatic
    fun b(modifier: Modifier): Modifier = modifier.clipToBounds()
}
