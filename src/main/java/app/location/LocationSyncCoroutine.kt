package app.location

import android.location.Location
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal suspend fun LocationRepository.syncLocation(location: Location) {
    try {
        // A status of "0" leaves isFetching false, so the next location update starts another
        // load.
        repository.loadApp(location.longitude, location.latitude).flow.first().let { loadApp ->
            isFetching = loadApp.status != "0"
        }
    } catch (e: Exception) {
        Timber.w(e)
    }
}
