/*
 * Exposes the start ride destination's content, which is the shared StartRideScreenContent
 * composable itself, under this object's name.
 */
package startride

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import feature.startride.StartRideScreenContent

/** Start ride screen (startRideRoute). */
object StartRideContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = StartRideScreenContent
}
