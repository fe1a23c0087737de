package location

import C7.g_2
import F6.h_2
import android.location.Location
import kotlinx.coroutines.tasks.await
import repository.LocationRepository

/**
 * Requests the last known location and passes it to the repository when one is available.
 */
internal class LastLocationFetcher(
    private val repository: LocationRepository,
) {
    /**
     * Fetches the last known location once; a null result leaves the repository unchanged.
     */
    suspend fun run() {
        // Throws ClassCastException if the client held is not a Z6.c_2.
        val client: h_2 = repository.locationClient.value as Z6.c_2
        val builder = g_2.b()
        builder.d = o9.a_2.a
        builder.c = 2414
        (client.c(0, builder.a()).await() as Location?)
            ?.let { repository.updateLocation(it, true) }
    }
}
