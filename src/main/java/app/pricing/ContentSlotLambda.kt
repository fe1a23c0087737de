/*
 * Chooses the route content from a fixed variant. Each invocation ignores its scope, back stack
 * entry and incoming change flags, and calls one composable with a null first argument and zero
 * flags.
 */
package app.pricing

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.ride.ui.PricingComposables
import app.ride.ui.RideComposables
import kotlin.jvm.internal.Lambda

/**
 * Route content lambda.
 * When [variant] is 0, shows RideComposables.content;
 * otherwise shows PricingComposables.PricingScreen.
 */
internal class ContentSlotLambda(
    private val variant: Int,
) : Lambda<Unit>(4), Function4<Any, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: Any,
        routeState: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        when (variant) {
            0 -> RideComposables.content(null, composer, 0)
            else -> PricingComposables.PricingScreen(null, composer, 0)
        }
    }

    /**
     * Holds the only two instances created here, one per variant, so routes share them instead of
     * building new lambdas.
     */
    companion object {
        val columnContent = ContentSlotLambda(0)
        val animatedContent = ContentSlotLambda(1)
    }
}
