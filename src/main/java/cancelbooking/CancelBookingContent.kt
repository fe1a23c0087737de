package cancelbooking

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui2.BookingCancelDialog

/** Dialog confirming the cancellation of a rental booking (cancelBookingRoute). */
object CancelBookingContent {
    val content: @Composable (NavBackStackEntry) -> Unit = {
        BookingCancelDialog()
    }
}
