/*
 * Supplies the promo code entry destination body, which shows AddPromoCodeScreen inside the
 * animated content scope regardless of the entry.
 */
package promocode

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.promocode.AddPromoCodeScreen

/** Entry of a promo code (addPromoCodeRoute). */
object PromoCodeContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AddPromoCodeScreen()
    }
}
