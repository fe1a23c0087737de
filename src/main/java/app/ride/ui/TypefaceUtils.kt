/*
 * Holds Compose and platform helpers. One helper draws a row of fixed slot boxes with an extra box
 * moved across them by a paging position. Another applies the system font-weight adjustment to a
 * typeface. A third lazily creates and reads a shared ComponentFactory cache.
 * DrawRepeatedBoxesWithState wraps a PagingState in a remembered SheetStateHolder, then delegates
 * to DrawRepeatedBoxes.
 */
package app.ride.ui

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import mlkit.common.ComponentFactory
import app.ui.compose2.SheetStateHolder
import app.ui.pager.PagingState
import kotlin.math.roundToInt

object TypefaceUtils {
    @JvmField
    var cache: ComponentFactory? = null

    @JvmStatic
    @Composable
    fun DrawRepeatedBoxes(
        state: SheetStateHolder,
        count: Int,
        modifier: Modifier,
        callback: (Float) -> Float,
        offsetX: Color,
        offsetY: Color,
        height: Dp,
        radius: Dp,
        brush: Dp,
        shape: Shape
    ) {
        // height is the box width in pixels; with the gap this gives the horizontal step between
        // slot positions.
        val widthPx = with(LocalDensity.current) { height.roundToPx() }
        val spacingPx = with(LocalDensity.current) { brush.roundToPx() }
        Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(brush),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val slotModifier = Modifier.size(height, radius).background(offsetY, shape)
                // Slots share one modifier instance; count of zero draws no slots.
                repeat(count) {
                    Box(modifier = slotModifier)
                }
            }
            // The active box is drawn on top of the slots and moved by the transformed position.
            Box(
                modifier = Modifier
                    .offset { IntOffset(((widthPx + spacingPx) * callback(state.position)).roundToInt(), 0) }
                    .size(height, radius)
                    .then(if (count > 0) Modifier.background(offsetX, shape) else Modifier)
            )
        }
    }

    @JvmStatic
    @Composable
    fun DrawRepeatedBoxesWithState(
        state: PagingState,
        count: Int,
        modifier: Modifier,
        callback: (Float) -> Float = { it },
        offsetX: Color,
        offsetY: Color,
        height: Dp,
        radius: Dp = height,
        brush: Dp,
        shape: Shape = CircleShape
    ) {
        // The wrapper is rebuilt only when a different PagingState is passed, not on each
        // recomposition.
        val wrapper = remember(state) { SheetStateHolder(state) }
        DrawRepeatedBoxes(wrapper, count, modifier, callback, offsetX, offsetY, height, radius, brush, shape)
    }

    @JvmStatic
    fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
        // Int.MAX_VALUE marks an undefined adjustment and 0 means none. In both cases, on older
        // SDKs, and for a null typeface, the function returns null.
        if (Build.VERSION.SDK_INT >= 31 &&
            configuration.fontWeightAdjustment != Int.MAX_VALUE &&
            configuration.fontWeightAdjustment != 0 &&
            typeface != null) {
            // For example, weight 400 with an adjustment of 300 gives 700. A weight of 900 gives
            // 1200, which is then bounded to 1000, the top of the range Typeface.create accepts.
            val rawWeight = typeface.weight + configuration.fontWeightAdjustment
            val adjustedWeight = clamp(rawWeight, 1, 1000)
            return Typeface.create(typeface, adjustedWeight, typeface.isItalic)
        }
        return null
    }

    @JvmStatic
    @Synchronized
    fun getCache(libraryOptions: MlKitLoggingOptions): ModuleComponentV2? {
        // Synchronized, so concurrent first calls create a single factory that all later calls
        // reuse.
        if (cache == null) {
            cache = ComponentFactory(2)
        }
        val factory = cache
        // Returns null when the factory yields null; any other result is cast to
        // ModuleComponentV2.
        val instance = factory?.get(libraryOptions)
        return instance as ModuleComponentV2?
    }
}
