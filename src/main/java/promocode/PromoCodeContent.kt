package promocode

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.camera.compose.PromoShareScreens

/** Entry of a promo code (addPromoCodeRoute). */
object PromoCodeContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PromoShareScreens.addPromoCodeScreen(null, currentComposer, 0)
    }
}
