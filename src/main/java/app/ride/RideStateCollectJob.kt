/*
 * Suspends while collecting the settings flow into a SettingsCollector for this view model.
 */
package app.ride

object RideStateCollectJob {
    suspend fun run(rideViewModel: RideViewModel2) {
        rideViewModel.settingsStore.data().collect(SettingsCollector(rideViewModel, 0))
    }
}
