/*
 * Checks the device location settings against one high-accuracy request and, only if they pass,
 * marks location enabled and starts updates in the given scope. A failure in either phase marks
 * location disabled and logs it. For resolvable failures, it passes the resolution to the callback
 * or to the repository's resolution slot. Each phase returns on failure, so updates never start
 * after a failed settings check.
 */
package location

import app.location.LocationRepository
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

internal class RequestLocationUpdates(
    private val repository: LocationRepository,
    private val scope: CoroutineScope,
    private val onResolution: Function1<Any?, Unit>?,
) {
    suspend fun run() {
        // One request (priority 100, high accuracy) asking for updates every 1 ms with no expiry
        // and no update count limit.
        val locationRequest =
            LocationRequest.Builder(100, 1L)
                .setWaitForAccurateLocation(true)
                .build()
        val requests = ArrayList<LocationRequest>()
        requests.add(locationRequest)
        try {
            val client = LocationServices.getSettingsClient(repository.context)
            val settingsRequest = LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build()
            // await throws when the settings do not satisfy the request, which sends control to
            // the catch below.
            client.checkLocationSettings(settingsRequest).await()
        } catch (e: Exception) {
            LocationRepository.logTag().d(e, "location is off")
            repository.locationEnabledFlow.value = false
            // A resolvable failure carries a resolution; the callback gets it first, otherwise it is
            // stored only when no resolution is already held.
            if (e is ResolvableApiException) {
                // A non-null callback returns Unit, which ends the chain, so the repository slot
                // is used only when no callback was given.
                onResolution?.invoke(e.resolution)
                    ?: repository.resolution.value ?: repository.resolution.tryEmit(e.resolution)
            }

            return
        }
        try {
            // Sets the flow to true only when locationEnabled is not already true, which includes
            // null.
            if (repository.locationEnabled.value != true) {
                LocationRepository.logTag().d("location is on")
                repository.locationEnabledFlow.value = true
            }

            // startLocationUpdates may also throw; its failure is reported the same way as a
            // failed settings check.
            repository.startLocationUpdates(scope)
        } catch (e: Exception) {
            LocationRepository.logTag().d(e, "location is off")
            repository.locationEnabledFlow.value = false
            if (e is ResolvableApiException) {
                onResolution?.invoke(e.resolution)
                    ?: repository.resolution.value ?: repository.resolution.tryEmit(e.resolution)
            }

            return
        }
    }
}
