package sharepromo

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import screens.InviteScreen

/** Inviting friends with the rider's invite code (sharePromoCodeRoute). */
object SharePromoContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { InviteScreen() }
}
