package feature.startride

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.DispatchAdapter
import app.init.LocalizationManager
import app.location.LocationRepository
import app.multiplex.AnalyticsTracker
import app.navigation3.NavigationChannel
import app.tutorial2.ServiceContext
import app.vehicle.api.VehicleRideRepository

/**
 * A view model of the app's dependency graph (SwitchingProvider case 70, key "yi.l"), made with
 * what the graph gives it. Its screen (o8/TutorialScreen.kt) is not in the build yet; the members
 * that screen calls come with it.
 */
class StartRideViewModel(
    val savedStateHandle: SavedStateHandle,
    val serviceContext: ServiceContext,
    val locationRepository: LocationRepository,
    val vehicleRideRepository: VehicleRideRepository,
    val navigationChannel: NavigationChannel,
    val localizationManager: LocalizationManager,
    val requestHolder: DispatchAdapter,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel()
