package location

import android.annotation.SuppressLint
import android.location.Location
import kotlinx.coroutines.tasks.await
import app.location.LocationRepository

/**
 * Requests the last known location and passes it to the repository when one is available.
 */
internal class LastLocationFetcher(
    private val repository: LocationRepository,
) {
    /**
     * Fetches the last known location once; a null result leaves the repository unchanged.
     */
    @SuppressLint("MissingPermission")
    suspend fun run() {
        (repository.locationClient.lastLocation.await() as Location?)
            ?.let { repository.onLocationChanged(it, true) }
    }
}
