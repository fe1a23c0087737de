/*
 * Displays the taxi scheduling screen for a navigation route, using the map view model scoped to
 * the home route's back stack entry.
 */
package app.ride.booking

import androidx.compose.foundation.layout.BoxScope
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

@Composable
fun ScheduleRouteScreen(boxScope: ColumnScope, routeState: NavBackStackEntry) {
    val navController = LocalNavController.current
    // The view model is shared with the home destination's back stack entry
    val parentEntry = remember(routeState) { navController.getBackStackEntry("homeRoute") }
    // The entry lookup is remembered per routeState and throws if homeRoute is not on the back
    // stack.
    val viewModel = hiltViewModel<TaxiMapViewModel>(parentEntry)
    TaxiScheduleUiKt.TaxiScheduleScreen(viewModel, NavGraphRegistrar(navController, 3), null, currentComposer, 0)
}
