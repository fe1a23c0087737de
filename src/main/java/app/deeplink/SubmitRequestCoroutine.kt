package app.deeplink

import app.preferences.SetVehicleIdFromDeepLink
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

/**
 * The second argument of SetVehicleIdFromDeepLink is always null on this path.
 */
internal suspend fun BranchLifecycleObserver.submitRequestCoroutine(vehicleId: String) {
    // Stores the value in the preferences data store; the result is not used.
    sessionHolder.dataStore.edit(SetVehicleIdFromDeepLink(vehicleId, null) as suspend (MutablePreferences) -> Unit)
}
