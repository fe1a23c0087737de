/*
 * Scrolls a lazy list to the active loyalty level's card, shifted back by delta pixels. It does
 * nothing without an active level or with fewer than two levels.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import tormevan.rider.data.loyalty.ActiveLevel
import tormevan.rider.data.loyalty.LoyaltyLevel

class FindLevelIndexContinuation(
    private val activeLevel: ActiveLevel?,
    private val levels: List<LoyaltyLevel>,
    private val controller: LazyListState,
    private val delta: Int
) {
    suspend fun run() {
        val active = activeLevel ?: return

        if (levels.size > 1) {
            val index = levels.indexOfFirst { it.id == active.levelId }
            // indexOfFirst yields -1 when no level id matches, which skips the scroll.
            if (index > -1) {
                controller.animateScrollToItem(index, -delta)
            }
        }
    }
}
