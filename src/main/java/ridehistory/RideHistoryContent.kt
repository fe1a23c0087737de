/*
 * Maps the ride history list route to RideHistoryContentLambda.content, which receives the
 * animated scope and back stack entry unchanged.
 */
package ridehistory

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.history.RideHistoryContentLambda

/** Ride history list (rideHistoryListRoute). */
object RideHistoryContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = RideHistoryContentLambda.content
}
