/*
 * Renders the reservation dialog for its route; the back stack entry goes unread, so nothing from
 * the route reaches the dialog.
 */
package reservation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.ride.ui.ReservationDialog

/** Dialog of a vehicle reservation (reservationRoute). */
object ReservationContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        ReservationDialog.ReservationDialogContent(null, currentComposer, 0)
    }
}
