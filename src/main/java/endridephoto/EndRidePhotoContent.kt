package endridephoto

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** Photos of the parked vehicle at the end of a ride (endRidePhotoRoute). */
object EndRidePhotoContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        // the first commit's route content of this screen
        app.proof.ui.ParkingScreenContent(this, it)
    }
}
