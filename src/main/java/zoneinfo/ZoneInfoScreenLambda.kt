package zoneinfo

import androidx.navigation.NavBackStackEntry as n_2
import androidx.compose.runtime.Composable
import app.camera.compose.ZoneInfoScreen
import androidx.compose.animation.AnimatedContentScope as x_2

/**
 * Both lambda parameters are ignored; the screen is always shown with its default view model.
 */
internal val ZoneInfoScreenLambda: @Composable (x_2, n_2) -> Unit =
    { _, _ -> ZoneInfoScreen() }
