package welnotia

import o0.B0_2
import tg.B_2

/**
 * The scroll target is read at the moment of the call, so content added later is not covered.
 */
class WalletRefreshCoroutine(val scrollState: B0_2) : suspend (B_2) -> Unit {
    // Scrolls to the end of the scrollable content
    override suspend fun invoke(p1: B_2) {
        val height = scrollState.d.h()
        B0_2.f(scrollState, height)
    }
}
