/*
 * Supplies route content as a single shared three-argument lambda that ignores its back stack
 * entry and incoming flags, and calls ComposeRangeUtils.AlertDocumentRequired with a null first
 * argument and zero flags.
 */
package app.idverification

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.ride.ui.ComposeRangeUtils
import kotlin.jvm.internal.Lambda

/**
 * Route content that displays the alert document required screen.
 */
internal object PricingScreenLambda : Lambda<Unit>(3), Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        ComposeRangeUtils.AlertDocumentRequired(
            null,
            composer,
            0,
        )
    }
}
