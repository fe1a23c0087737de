/*
 * Route content of the loyalty screen, drawn inside an animated navigation destination; the
 * back-stack entry is not read.
 */
package loyalty

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import unnamed.LoyaltyScreen

/** Loyalty levels (loyaltyRoute). */
object LoyaltyContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LoyaltyScreen()
    }
}
