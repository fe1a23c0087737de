package app.deeplink

import app.preferences.SetVehicleIdFromDeepLink
import app.ui2.F5_2

/**
 * The second argument of SetVehicleIdFromDeepLink is always null on this path.
 */
internal suspend fun BranchLifecycleObserver.submitRequestCoroutine(vehicleId: String) {
    // Stores the value in the preferences data store; the result is not used.
    F5_2.b(preferencesRepository.dataStore, SetVehicleIdFromDeepLink(vehicleId, null))
}
