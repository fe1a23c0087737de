package canceltaxibooking

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.ui.CancelScheduledRideDialog

/** Dialog confirming the cancellation of a scheduled taxi ride (cancelTaxiBookingRoute). */
object CancelTaxiBookingContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        CancelScheduledRideDialog()
    }
}
