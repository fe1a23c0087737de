package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** Graphics-layer modifiers under the shortened names the rebuilt code calls. */
object a_2 {
    /** Modifier.graphicsLayer(block). */
    @JvmStatic
    fun a(modifier: Modifier, block: Function1<GraphicsLayerScope, Unit>): Modifier = modifier.graphicsLayer(block)
}
