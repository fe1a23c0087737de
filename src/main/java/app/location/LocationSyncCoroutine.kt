/*
 * Loads app data for the location, longitude first, and sets isFetching to whether the returned
 * status differs from "0".
 */
package app.location

import android.location.Location
import app.init.loadAppLambda
import timber.log.Timber

internal suspend fun LocationRepository.syncLocation(location: Location) {
    try {
        loadAppLambda(repository, location.longitude, location.latitude).let { loadApp ->
            isFetching = loadApp.status != "0"
        }
    } catch (e: Exception) {
        // A failure leaves isFetching unchanged, so a later update can try again.
        Timber.w(e)
    }
}
