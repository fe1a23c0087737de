/*
 * Fills a lazy list with one item per loyalty level. Each item is rendered by
 * SubscriptionCardContent, built from that level plus the shared active level, progress, strings,
 * flags and selection adapter.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.dispatch.ViewModelActionAdapter
import localization.StringProvider
import tormevan.rider.data.loyalty.ActiveLevel
import tormevan.rider.data.loyalty.LoyaltyLevel
import app.tormevan.subscriptions.SubscriptionCardContent

class LevelBadgeLambda(
    private val levels: List<LoyaltyLevel>,
    private val activeLevel: ActiveLevel?,
    private val progress: Float,
    private val config: StringProvider,
    private val changedFlags: Int?,
    private val onSelect: ViewModelActionAdapter?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        levels.forEachIndexed { index, level ->
            val itemContent = SubscriptionCardContent(
                level,
                activeLevel,
                progress,
                config,
                changedFlags,
                onSelect
            )
            // Keys are positions, so item identity follows index rather than level. Each content
            // lambda is invoked with the item scope and current composer.
            scope.item(key = index) { itemContent(this, currentComposer, 0) }
        }
    }
}
