/*
 * Writes a PreferenceEntry of an empty string and null to the settings data store.
 */
package app.ride

import app.preferences.PreferenceEntry
import storage.writeEntry

object RideRequestJob {
    suspend fun run(rideViewModel: RideViewModel2) {
        writeEntry(rideViewModel.settingsStore.dataStore, PreferenceEntry("", null))
    }
}
