/*
 * Wraps Material's Surface under its own name, so callers must always give a fill colour.
 */
package app.ui2

import androidx.compose.material.Surface as MaterialSurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The screens' surface: material's Surface filled with [color]. */
object SurfaceHelper {
    @Composable
    fun Surface(modifier: Modifier = Modifier, color: Color, content: @Composable () -> Unit) {
        // The import alias keeps this call from resolving to the enclosing Surface and recursing
        // into itself.
        MaterialSurface(modifier = modifier, color = color, content = content)
    }
}
