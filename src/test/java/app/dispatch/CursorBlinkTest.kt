/*
 * Samples FadeSpecs.fadeSpec through a 1-to-0 TargetBasedAnimation at fixed times, and checks that
 * UnitDensity.INSTANCE serves as the MotionDurationScale element of a coroutine context with a
 * scale factor of 1.
 */
package app.dispatch

import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The text cursor's blink: on for half a second, off for half a second, at its own speed. */
class CursorBlinkTest {
    @Test
    fun blinkHoldsOnThenOffEverySecond() {
        val blink = TargetBasedAnimation(FadeSpecs.fadeSpec, Float.VectorConverter, 1f, 0f)
        // At 0.25 s and 1.25 s the value is 1, at 0.75 s it is 0, and at 5.6 s, 0.6 s into the
        // sixth second, it is 0 again, so the pattern repeats every second.
        assertEquals(1f, blink.getValueFromNanos(250_000_000L))
        assertEquals(0f, blink.getValueFromNanos(750_000_000L))
        assertEquals(1f, blink.getValueFromNanos(1_250_000_000L))
        assertEquals(0f, blink.getValueFromNanos(5_600_000_000L))
    }

    @Test
    fun blinkRunsUnscaledInItsContext() {
        val context = EmptyCoroutineContext + UnitDensity.INSTANCE
        assertSame(UnitDensity.INSTANCE, context[MotionDurationScale])
        assertEquals(1f, context[MotionDurationScale]!!.scaleFactor)
        // Removing that element leaves the empty context, so UnitDensity adds no other element.
        assertEquals(EmptyCoroutineContext, context.minusKey(MotionDurationScale))
    }
}
