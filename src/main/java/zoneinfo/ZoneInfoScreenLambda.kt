package zoneinfo

import Z3.n_2
import androidx.compose.runtime.Composable
import app.camera.compose.ZoneInfoScreen
import s0.x_2

/**
 * Both lambda parameters are ignored; the screen is always shown with a null argument.
 */
internal val ZoneInfoScreenLambda: @Composable (x_2, n_2) -> Unit =
    { _, _ -> ZoneInfoScreen(null) }
