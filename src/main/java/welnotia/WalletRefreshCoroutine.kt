package welnotia

import o0.B0_2
import kotlinx.coroutines.CoroutineScope

/**
 * The scroll target is read at the moment of the call, so content added later is not covered.
 */
class WalletRefreshCoroutine(val scrollState: B0_2) : suspend (CoroutineScope) -> Unit {
    // Scrolls to the end of the scrollable content
    override suspend fun invoke(p1: CoroutineScope) {
        val height = scrollState.d.h()
        B0_2.f(scrollState, height)
    }
}
