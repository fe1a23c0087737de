/*
 * Sends scroll that nested children leave over to the ScrollState's scrollable state, and passes
 * leftover fling velocity to state.fling. nestedFlingInProgress is set in onPreScroll by
 * fling-sourced scroll and cleared in onPostFling.
 */
package ui.scroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ScrollConnection(
    val state: ScrollState,
    var enabled: Boolean
) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {

        if (!enabled) {
            return Offset.Zero
        }

        if (state.scrollableState.isScrollInProgress) {
            return Offset.Zero
        }

        val delta = if (state.orientation == Orientation.Horizontal) {
            available.x
        } else {
            available.y
        }

        // The delta is flipped into the state's direction, and the consumed amount is flipped
        // back. For example, with reverseDirection, available y=30 dispatches -30, and if -20 is
        // consumed then 20 is reported.
        val flipDelta = if (state.reverseDirection) delta * -1 else delta
        val consumedOffset = state.scrollableState.dispatchRawDelta(flipDelta)
        val flip2 = if (state.reverseDirection) consumedOffset * -1 else consumedOffset

        return state.toOffset(flip2)
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (source == NestedScrollSource.Fling) {
            state.nestedFlingInProgress.value = true
        }

        return Offset.Zero
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {

        val ret = if (enabled) {
            // Reports as consumed the available velocity minus what state.fling returns.
            available - state.fling(available)
        } else {
            Velocity.Zero
        }
        // The flag is cleared even when disabled, which ends the flag set by onPreScroll.
        state.nestedFlingInProgress.value = false

        return ret
    }

    override suspend fun onPreFling(
        available: Velocity,
    ): Velocity {
        return Velocity.Zero
    }
}
