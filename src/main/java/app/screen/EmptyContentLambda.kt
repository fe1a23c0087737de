/*
 * Navigation destination content that ignores its scope and back stack entry and always shows the
 * location permission screen.
 */
package app.screen

import androidx.compose.runtime.Composable
import app.ride.ui.LocationPermissionScreen

internal object EmptyContentLambda : @Composable (s0.x_2, androidx.navigation.NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: s0.x_2, entry: androidx.navigation.NavBackStackEntry) {
        LocationPermissionScreen()
    }
}
