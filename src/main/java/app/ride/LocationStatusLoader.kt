package app.ride

import android.location.Location
import app.vehicle.api.VehicleFetcherArgs
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.timeout
import tormevan.rider.data.app.RiderSettings
import kotlin.time.Duration.Companion.seconds

@OptIn(FlowPreview::class)
suspend fun RideViewModel2.loadLocationStatus(): VehicleFetcherArgs {
    var location: Location? = pendingActionStore.location.value

    val settings: RiderSettings = rideRepository.get().filterNotNull().first()
    // Waits when a required location is missing or the store is not yet confirming; && binds
    // before ||.
    if (settings.requiresLocation && location == null || !pendingActionStore.isConfirming.value) {
        // Wait up to two seconds for the store to become ready, then read the location again.
        pendingActionStore.isConfirming
            .filter { it }
            .timeout(2.seconds)
            .catch { }
            .firstOrNull()
        // Read again because the location may have arrived during the wait; it can still be null
        // after a timeout.
        location = pendingActionStore.location.value
    }

    val effectiveProfile = profileRepository.getPricingPackages().first()

    val origin = location?.let(LocationMapper::toLatLng)

    val numberOfRides = bookingRepository.fetchRideCount()

    // The location's fix time is sent in epoch seconds, or 0 without a location.
    val args = VehicleFetcherArgs(
        origin?.longitude,
        origin?.latitude,
        (if (location != null) location.time / 1000 else 0L).toInt(),
        numberOfRides,
        effectiveProfile.commuterEnabled,
    )
    // Stored so later calls can reuse the last arguments as well as receiving them.
    vehicleFetcherArgs = args
    return args
}
