package app.history

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.RideHistoryScreens2

object RideHistoryContentLambda {
    /**
     * The list screen with its view model from the graph (its arguments are the entry's).
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RideHistoryScreens2.RideHistoryScreen()
    }
}
