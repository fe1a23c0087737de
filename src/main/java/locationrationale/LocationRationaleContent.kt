package locationrationale

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.LocationPermissionScreen

/** Dialog explaining why the location permission is needed (locationRationaleRoute). */
object LocationRationaleContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        LocationPermissionScreen()
    }
}
