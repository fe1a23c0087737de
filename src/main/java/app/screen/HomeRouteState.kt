package app.screen

import app.location.LocationAlertModel
import app.location.LocationRepository
import app.map.RideHomeViewModel
import app.navigation3.NavigationChannel
import kotlinx.coroutines.flow.SharedFlow
import android.location.Location

/** The home route's state holder, as the location alert's files name it. */
typealias HomeRouteState = RideHomeViewModel

/** The location alert's texts in the app's translations, with the default subtitle. */
val RideHomeViewModel.locationLabel: LocationAlertModel
    get() = locationAlertModel(this, "alert_use_current_location")

/** The location alert's texts, with [subtitleKey] as its subtitle. */
fun locationAlertModel(viewModel: RideHomeViewModel, subtitleKey: String): LocationAlertModel {
    val strings = viewModel.repository.strings().value
    return LocationAlertModel(
        title = strings["alert.location.title"],
        subtitle = strings[subtitleKey],
        allowLabel = strings["alert.ok"],
        settingsLabel = strings["action_settings"],
    )
}

/** Where the home's locations come from. */
val RideHomeViewModel.locationState: LocationRepository get() = eventBus

/** Each new location the repository reports. */
val LocationRepository.updates: SharedFlow<Location> get() = locationUpdates

/** The home's navigation. */
val RideHomeViewModel.navigationController: NavigationChannel get() = navigator
