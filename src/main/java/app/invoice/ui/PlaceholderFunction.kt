package app.invoice.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.RideHistoryRoute

object PlaceholderFunction {
  /**
   * This ignores the back stack entry: the ride history details route takes its view model (and
   * the ride from its arguments) from hiltViewModel().
   */
  val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    RideHistoryRoute()
  }
}
