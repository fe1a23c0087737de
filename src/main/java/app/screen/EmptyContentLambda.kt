package app.screen

import androidx.compose.runtime.Composable
import app.ride.ui.LocationPermissionScreen

/**
 * Renders the location permission screen with a null argument, ignoring both parameters.
 */
internal object EmptyContentLambda : @Composable (s0.x_2, Z3.n_2) -> Unit {
    @Composable
    override fun invoke(scope: s0.x_2, entry: Z3.n_2) {
        LocationPermissionScreen()
    }
}
