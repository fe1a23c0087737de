package feature.startride

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import startrideui.StartRideScreen

/**
 * The nav entry is not passed on; the screen receives null.
 */
val StartRideScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    StartRideScreen(null)
}
