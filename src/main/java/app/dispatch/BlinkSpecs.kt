package app.dispatch

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.infiniteRepeatable

/**
 * Builds animation specs whose factory takes value-class arguments, which Java code cannot call.
 */
object BlinkSpecs {
    /** spec repeated forever, restarting from its beginning each time. */
    @JvmStatic
    fun <T> repeatForever(spec: DurationBasedAnimationSpec<T>): InfiniteRepeatableSpec<T> = infiniteRepeatable(spec)
}
