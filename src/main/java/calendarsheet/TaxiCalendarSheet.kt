package calendarsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ride.booking.ScheduleRouteScreen

/**
 * Sheet for choosing when the taxi should come (taxiCalendarRoute): the schedule screen of
 * app/ride/booking, on the taxi map of the home screen.
 */
object TaxiCalendarSheet {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
        ScheduleRouteScreen(this, entry)
    }
}
