/*
 * Provides the transition callbacks for the pricing routes, each as a one-argument lambda over the
 * transition scope, chosen by a fixed variant. The two subscription variants check one side of the
 * transition against the subscriptions route and return null otherwise. The other two variants
 * pass the scope to overlay helpers with fixed constants. The companion holds one shared instance
 * per variant.
 */
package app.pricing

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation3.matchesQuery
import app.ride.ui.OverlayComposables
import kotlin.jvm.internal.Lambda

/**
 * Enter and exit transitions for the pricing routes.
 */
internal class PricingNavFilter(
    private val variant: Int,
) : Lambda<Any?>(1), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(backstackEntry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        return when (variant) {
            0 -> OverlayComposables.rememberOverlayState(backstackEntry, 2)

            // No exit animation when moving to the subscriptions route.
            1 -> {
                // targetState is the entry being navigated to, so the exit animation is dropped
                // only when the destination is the subscriptions route.
                val current = backstackEntry.targetState
                if (current.destination.matchesQuery("subscriptionsRoute/{argumentPlaceholder}")) ExitTransition.None
                else null
            }

            // No enter animation when coming from the subscriptions route.
            2 -> {
                // initialState is the entry being left, so this route skips its enter animation
                // only when it is reached from subscriptions.
                val current = backstackEntry.initialState
                if (current.destination.matchesQuery("subscriptionsRoute/{argumentPlaceholder}")) EnterTransition.None
                else null
            }

            else -> OverlayComposables.rememberOverlayScope(backstackEntry, 3)
        }
    }

    companion object {
        val overlayState = PricingNavFilter(0)
        val subscriptionsExit = PricingNavFilter(1)
        val subscriptionsEnter = PricingNavFilter(2)
        val overlayScope = PricingNavFilter(3)
    }
}
