package location

import adapter.MultiTypeAdapter
import android.os.WorkSource
import com.google.android.gms.location.LocationRequest
import i7.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import repository.LocationRepository

internal class RequestLocationUpdates(
    private val repository: LocationRepository,
    private val scope: CoroutineScope,
    private val onResolution: Function1<Any?, Unit>?,
) {
    suspend fun run() {
        // The priority 100 here matches the first argument of the request built below.
        j_2.a(100)
        // One request asking for updates every 1 ms with no expiry and no update count limit.
        val locationRequest =
            LocationRequest(
                100,
                1L,
                Math.min(1L, 1L),
                Math.max(0L, 1L),
                Long.MAX_VALUE,
                Long.MAX_VALUE,
                Int.MAX_VALUE,
                0.0f,
                true,
                1L,
                0,
                0,
                false,
                WorkSource(null as WorkSource?),
                null,
            )
        val requests = ArrayList<LocationRequest>()
        requests.add(locationRequest)
        // If the settings check fails, location is marked disabled and updates are never started.
        try {
            // Builds the settings client for the repository context before checking the single
            // request.
            val client = B6.a_2(repository.context, Z6.c_2.l, F6.b_2.F0, F6.g_2.c)
            val settingsRequest = i7.e_2(requests, true, false)
            val builder = C7.g_2.b()
            builder.d = Xi.b_2(settingsRequest)
            // Fixed method key passed with the settings call.
            builder.c = 2426
            client.c(0, builder.a()).await()
        } catch (e: Exception) {
            LocationRepository.logTag()
            MultiTypeAdapter.dispatchAll()
            repository.locationEnabledState.p(null, false)
            // F6.m_2 carries a resolution; the callback gets it first, otherwise it is stored only
            // when no resolution is already held.
            if (e is F6.m_2) {
                onResolution?.invoke(e.a.c)
                    ?: repository.resolution.value ?: repository.resolution.o(e.a.c)
            }

            // Returning here skips starting updates after a failed settings check.
            return
        }
        try {
            // Only writes true when the state is not already true, avoiding a redundant update.
            if (repository.locationEnabled.value != true) {
                LocationRepository.logTag()
                MultiTypeAdapter.dispatchAll()
                repository.locationEnabledState.p(
                    null,
                    true,
                )
            }

            // A failure while starting updates is handled the same way as a failed settings check.
            repository.startLocationUpdates(scope)
        } catch (e: Exception) {
            LocationRepository.logTag()
            MultiTypeAdapter.dispatchAll()
            repository.locationEnabledState.p(null, false)
            if (e is F6.m_2) {
                onResolution?.invoke(e.a.c)
                    ?: repository.resolution.value ?: repository.resolution.o(e.a.c)
            }

            return
        }
    }
}
