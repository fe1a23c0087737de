/*
 * Maps the ride details route to PlaceholderFunction.content, which receives the animated scope
 * and back stack entry unchanged.
 */
package ridedetails

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.invoice.ui.PlaceholderFunction

/** Details of one past ride (rideHistoryDetailsRoute). */
object RideDetailsContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = PlaceholderFunction.content
}
