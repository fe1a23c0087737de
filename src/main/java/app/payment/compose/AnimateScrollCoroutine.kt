/*
 * Moves the LazyListState to targetIndex when run as a suspend block, animating with a zero pixel
 * offset when animate is set and jumping straight there otherwise.
 */
package app.payment.compose

class AnimateScrollCoroutine(
    private val animate: Boolean,
    private val scrollState: androidx.compose.foundation.lazy.LazyListState,
    private val targetIndex: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (animate) {
            scrollState.animateScrollToItem(targetIndex, 0)
        } else {
            scrollState.scrollToItem(targetIndex)
        }
    }
}
