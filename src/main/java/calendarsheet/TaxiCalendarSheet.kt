package calendarsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.map.NavGraphRegistrar
import app.maps.ui.TaxiMapViewModel
import app.navigation3.LocalNavController
import app.ui2.TaxiScheduleUiKt

/**
 * Sheet for choosing when the taxi should come (taxiCalendarRoute). It works on the taxi map of
 * the home screen and closes itself through the graph's kind 3.
 */
object TaxiCalendarSheet {
    val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { entry ->
        val navController = LocalNavController.current
        val homeEntry = remember(entry) { navController.getBackStackEntry("homeRoute") }
        val mapViewModel: TaxiMapViewModel = hiltViewModel(homeEntry)
        TaxiScheduleUiKt.TaxiScheduleScreen(mapViewModel, NavGraphRegistrar(navController, 3), null, currentComposer, 0)
    }
}
