package locationservice

import app.location.LocationRepository
import kotlinx.coroutines.CoroutineScope
import location.LastLocationFetcher
import location.RequestLocationUpdates

/**
 * Checks the device's location settings for the repository's request and, when location is on,
 * starts the updates and runs [onGranted]; when it is off, the repository keeps what would turn it
 * on ([LocationRepository.resolutionIntent]).
 */
suspend fun LocationRepository.requestLocationSettings(
    coroutineScope: CoroutineScope,
    onGranted: (CoroutineScope.() -> Unit)?,
) {
    RequestLocationUpdates(this, coroutineScope, null).run()
    if (locationEnabled.value == true) {
        onGranted?.invoke(coroutineScope)
    }
}

/** Hands the device's last known location, if it has one, to the repository. */
suspend fun LocationRepository.requestLastLocation() {
    LastLocationFetcher(this).run()
}
