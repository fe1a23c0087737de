/*
 * Polls the popup's anchor view once per frame while its scope is active, and calls update on the
 * host only when the view's screen location changed; the loop ends when the scope is cancelled.
 */
package app.chat.ui

import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import app.runtime.checkElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class PositionWatchCoroutine(
    private val host: PopupLayout,
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            checkElement(coroutineContext[InfiniteAnimationPolicy])
            coroutineContext.monotonicFrameClock.withFrameNanos(ListenerLambda.ONE_LISTENER)
            // Once per frame, re-read the view's screen location and update the popup if it moved.
            val position = host.locationOnScreen
            // locationOnScreen is reused: the old coordinates are copied out before
            // getLocationOnScreen overwrites the same array, so no new array is allocated.
            val oldX = position[0]
            val oldY = position[1]
            host.view.getLocationOnScreen(position)
            if (oldX == position[0] && oldY == position[1]) continue
            host.update()
        }
    }
}
