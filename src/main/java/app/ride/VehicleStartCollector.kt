/*
 * Calls cleanupVehicleMarkers under the owner's lifecycle, but only once all checked arguments are
 * non-null. If any of them is null it returns at once; otherwise it passes every argument on
 * inside repeatOnLifecycle.
 */
package app.ride

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import tormevan.rider.data.vehicle.Vehicle

private suspend fun LifecycleOwner.collectVehicleStart(
    initialInTransitRideStatus: Boolean?,
    appRouter: AppRouter2?,
    markerConsentStatus: Boolean?,
    markerSettings: List<String>?,
    markerUtils: Boolean?,
    markerData: String?,
    clearHandler: () -> Unit,
    dismissHandler: () -> Unit,
    listActions: (String) -> Unit,
    vehicleTypes: List<String>,
    vehicle: Vehicle?,
    effectContext: Context?,
    mapIconGenerator: MapIconGenerator?,
    resendHandler: (String, Boolean) -> Unit,
) {
    // Collection only starts once every required value is known.
    if (initialInTransitRideStatus != null &&
        appRouter != null &&
        markerConsentStatus != null &&
        markerSettings != null &&
        markerUtils != null &&
        markerData != null
    ) {
        // The block runs each time the owner reaches STARTED and is cancelled when the owner drops
        // below STARTED; the caller stays suspended until the owner is destroyed.
        repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            cleanupVehicleMarkers(
                clearHandler, markerSettings, dismissHandler, listActions, initialInTransitRideStatus, vehicleTypes, vehicle,
                effectContext, markerData, markerConsentStatus, markerUtils, appRouter, mapIconGenerator, resendHandler,
            )
        }
    }
}
