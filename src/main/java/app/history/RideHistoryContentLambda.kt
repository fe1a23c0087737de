package app.history

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.RideHistoryScreens2

object RideHistoryContentLambda {
    /**
     * No preferences manager is passed, so the screen must cope with a null value.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RideHistoryScreens2.RideHistoryScreen(
            prefsManager = null
        )
    }
}
