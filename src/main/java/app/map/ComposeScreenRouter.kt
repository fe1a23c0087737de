package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.camera.compose.CynoRiaScreen
import app.camera.compose.PhoneLoginRoute
import app.camera.compose.SearchScreen
import app.maps.ui.TaxiMapViewModel
import app.ride.RideViewModel2
import app.ride.ui.MapScreen
import app.ride.ui.WaypointsScreen
import app.ui2.HomeScreen
import app.ui2.RegistrationScreen
import composelambda.ScreenEntry
import register.RegistrationViewModel

/**
 * Navigation destination content for one route, chosen by screen; each instance renders exactly
 * one destination and always returns Unit.
 */
class ComposeScreenRouter(
    val navController: NavController,
    val screen: Int
) : ScreenEntry {
    /**
     * Shows the screen of [screen] for [entry]; the screens that share a view model with the rest
     * of their graph take it from that graph's entry.
     */
    @Composable
    override fun Content(entry: NavBackStackEntry) {
        when (screen) {
            0 -> {
                HomeScreen(
                    navController as NavHostController,
                    entry,
                    NavGraphRegistrar(navController, 0),
                    sideBarViewClass = NavGraphRegistrar(navController, 1),
                    sideBarSideMenuClick = NavGraphRegistrar(navController, 2),
                )
            }

            1 -> {
                // The view model is scoped to the parent graph entry, remembered per back stack entry.
                // Scoping to the "homeRoute" entry lets this screen share one TaxiMapViewModel
                // with other screens under that graph, instead of getting a fresh one per
                // destination.
                val parentEntry = remember(entry) { navController.getBackStackEntry("homeRoute") }
                val viewModel: TaxiMapViewModel = hiltViewModel(parentEntry)
                WaypointsScreen(viewModel)
            }

            2 -> {
                // Registration screens scope their RegistrationViewModel to the
                // "registrationGraph" entry so phone login, registration and search see the
                // same state.
                val parentEntry = remember(entry) { navController.getBackStackEntry("registrationGraph") }
                PhoneLoginRoute(hiltViewModel<RegistrationViewModel>(parentEntry))
            }

            3 -> {
                // RideViewModel2 is scoped to "homeRoute", so it is shared with the home graph
                // rather than recreated for this screen.
                val parentEntry = remember(entry) { navController.getBackStackEntry("homeRoute") }
                CynoRiaScreen(hiltViewModel<RideViewModel2>(parentEntry), hiltViewModel())
            }

            4 -> {
                val parentEntry = remember(entry) { navController.getBackStackEntry("registrationGraph") }
                val registrationViewModel: RegistrationViewModel = hiltViewModel(parentEntry)
                // Unlike the other registration destinations, this screen also receives the
                // controller, its own entry and a dispatch callback.
                RegistrationScreen(
                    navController,
                    entry,
                    NavGraphRegistrar(navController, 9),
                    registrationViewModel,
                )
            }

            5 -> {
                MapScreen(
                    navController,
                    entry,
                )
            }

            else -> {
                val parentEntry = remember(entry) { navController.getBackStackEntry("registrationGraph") }
                SearchScreen(hiltViewModel<RegistrationViewModel>(parentEntry), hiltViewModel())
            }
        }
    }
}

/** The name the graph gives [ComposeScreenRouter]. */
typealias MainRouteContent = ComposeScreenRouter
