/*
 * Registers the ride-rating destination; its composable ignores the entry and shows RateRideScreen
 * with its default view model.
 */
package welnotia

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** Rating of a finished ride (welnoTiaRoute). */
object WelnoTiaContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RateRideScreen()
    }
}
