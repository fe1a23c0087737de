package feature.startride

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import o8.TutorialRoute as StartRideScreen

/**
 * The nav entry is not passed on; the screen takes its view model from the entry (hiltViewModel()).
 */
val StartRideScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    StartRideScreen()
}
