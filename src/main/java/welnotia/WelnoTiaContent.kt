package welnotia

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ui2.WalletScreenKt

/** Rating of a finished ride (welnoTiaRoute). */
object WelnoTiaContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WalletScreenKt.WelnoTiaScreen(null, currentComposer, 0)
    }
}
