package app.ride

import app.ride.ui.LocationMapper
import android.location.Location
import app.vehicle.api.VehicleFetcherArgs
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.timeout
import tormevan.rider.data.app.RiderSettings
import kotlin.time.Duration.Companion.seconds

@OptIn(FlowPreview::class)
suspend fun RideViewModel2.loadLocationStatus(): VehicleFetcherArgs {
    var location: Location? = locationRepository.latestLocation.value

    val settings: RiderSettings = settingsStore.settings().filterNotNull().first()
    // Waits when a required location is missing.
    if (settings.isUserLocationMandatory && location == null) {
        // Wait up to two seconds for the first location, then read the location again.
        locationRepository.latestLocation
            .filterNotNull()
            .timeout(2.seconds)
            .catch { }
            .firstOrNull()
        // Read again because the location may have arrived during the wait; it can still be null
        // after a timeout.
        location = locationRepository.latestLocation.value
    }

    val effectiveProfile = preferencesStore.getPreferences().first()

    val origin = location?.let(LocationMapper::toLatLng)

    val numberOfRides = bookingRepository.fetchRideCount()

    // The location's fix time is sent in epoch seconds, or 0 without a location.
    val args = VehicleFetcherArgs(
        origin?.longitude,
        origin?.latitude,
        (if (location != null) location.time / 1000 else 0L).toInt(),
        numberOfRides,
        effectiveProfile.appLanguageCode,
    )
    // Stored so later calls can reuse the last arguments as well as receiving them.
    vehicleFetcherArgs = args
    return args
}
