package calendar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.LocalNavController
import app.booking.RentalDatesCallback
import app.rent.RentMapViewModel
import app.ui2.RentalCalendarScreen

/**
 * Calendar of a rental booking (calendarRoute); the chosen dates go to the rental map of the home
 * screen, which then closes the calendar.
 */
object CalendarContent {
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val navController = LocalNavController.current
        val homeEntry = remember(entry) { navController.getBackStackEntry("homeRoute") }
        val rentMapViewModel: RentMapViewModel = hiltViewModel(homeEntry)
        RentalCalendarScreen(contextEffectCallback = RentalDatesCallback(rentMapViewModel, navController))
    }
}
