/*
 * Exposes the fleet selection destination's content, which is the shared LoadingLambda composable
 * itself, under this object's name.
 */
package selectfleet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.sharing.LoadingLambda

/** Fleet selection (selectFleetRoute). */
object SelectFleetContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = LoadingLambda
}
