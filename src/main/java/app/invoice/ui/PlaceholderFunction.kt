package app.invoice.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.RideHistoryScreens

object PlaceholderFunction {
  /**
   * This ignores the back stack entry and always shows the ride history route with a null
   * argument.
   */
  val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    RideHistoryScreens.RideHistoryRoute(null)
  }
}
