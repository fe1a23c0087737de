package app.reservation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.DispatchAdapter
import app.init.LocalizationManager
import app.location.LocationRepository
import app.multiplex.AnalyticsTracker
import app.navigation3.NavigationChannel
import app.vehicle.api.VehicleRideRepository

/**
 * A view model of the app's dependency graph (SwitchingProvider case 58, key "oi.h"), made with
 * what the graph gives it. Its screen (app/ride/ui/ReservationDialog.java,
 * register/ContinueActionRouter.kt) is not in the build yet; the members that screen calls come
 * with it.
 */
class ReservationViewModel(
    val savedStateHandle: SavedStateHandle,
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val locationRepository: LocationRepository,
    val requestHolder: DispatchAdapter,
    val vehicleRideRepository: VehicleRideRepository,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
