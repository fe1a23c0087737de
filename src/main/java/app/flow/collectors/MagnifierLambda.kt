/*
 * Serves as a kind-selected callback for setting up a Compose magnifier, with all kinds sharing
 * one Density and one MutableState. Kind 0 stores a DpSize as a pixel IntSize. Kind 1 builds a
 * MagnifierElement from a center-supplying lambda. Every other kind stores a layout's height in
 * Dp. Kind 1 builds a kind-0 instance over the same density and state as the magnifier's size
 * callback, so size reports land in the caller's state.
 */
package app.flow.collectors

import android.os.Build
import androidx.compose.foundation.MagnifierElement
import androidx.compose.foundation.PlatformMagnifierFactory
import androidx.compose.foundation.PlatformMagnifierFactoryApi28Impl
import androidx.compose.foundation.PlatformMagnifierFactoryApi29Impl
import androidx.compose.foundation.isPlatformMagnifierSupported
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import app.camera.compose.ModifierHelpers

class MagnifierLambda(
    private val density: Density,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // Magnifier size converted to whole pixels.
            val size = p1 as DpSize
            // Each dimension is rounded separately, so 100.dp wide at density 2.5 becomes 250 px.
            state.value = IntSize(
                with(density) { size.width.roundToPx() },
                with(density) { size.height.roundToPx() },
            )
            Unit
        }
        1 -> {
            val magnifierCenter = p1 as () -> Any?
            val sourceCenter = ActionLambda(magnifierCenter, 0)
            val onSizeChanged = MagnifierLambda(density, state, 0)
            // Platforms without magnifier support get an exception here rather than a fallback
            // modifier.
            if (!isPlatformMagnifierSupported()) {
                throw UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.")
            }
            // API level 28 has its own factory, and every higher level uses the API 29 factory.
            val factory: PlatformMagnifierFactory =
                if (Build.VERSION.SDK_INT == 28) PlatformMagnifierFactoryApi28Impl else PlatformMagnifierFactoryApi29Impl
            if (isPlatformMagnifierSupported()) {
                MagnifierElement(
                    sourceCenter as Density.() -> Offset,
                    null,
                    onSizeChanged as (DpSize) -> Unit,
                    Float.NaN,
                    true,
                    DpSize.Unspecified,
                    Dp.Unspecified,
                    Dp.Unspecified,
                    true,
                    factory,
                )
            } else {
                ModifierHelpers.wrap(Modifier, Modifier)
            }
        }
        else -> {
            // The layout height arrives in pixels and is stored as Dp, so 300 px at density 2
            // stores 150.dp.
            val height = (p1 as LayoutCoordinates).size.height
            state.value = with(density) { height.toDp() }
            Unit
        }
    }
}
