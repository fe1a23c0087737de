/*
 * Acts on the view model's combined state for one overlay key. When key is the selected overlay,
 * the last point is hit-tested in this order: disposables if enabled, otherwise vehicle overlays
 * and then markers; then tryCompleteRide; then a cache query whose ZoneEntity goes to
 * onZoneResult. For any other key, it resets the key's disposable or selects the key's vehicle id
 * or marker index.
 */
package app.ride

import androidx.compose.runtime.MutableState
import app.map.MapController
import app.map.RideViewModel2Marker
import app.map.VerificationState
import app.map2.MapOverlay
import app.ride.ui.isPointWithinBounds
import app.ride.ui.resetMapState
import kotlinx.coroutines.flow.first
import tormevan.rider.database.zone.ZoneEntity

private class VehicleTapHandler(
    private val viewModel: RideViewModel2,
    private val key: MapOverlay,
    private val mapController: MapController,
    private val onZoneResult: (Any) -> Unit,
    private val scope: RideController,
    private val tripMode: VerificationState,
    private val enabledState: MutableState<Boolean?>,
    private val onIndexSelected: (Int) -> Unit,
) {

    suspend operator fun invoke() {
        val combinedState = viewModel.combinedState
        val overlay = combinedState.selectedOverlay

        if (overlay == key) {
            // When no point has been recorded, there is no lookup and no callback.
            val point = combinedState.lastPoint ?: return

            // Only true enables the disposable check; false or null run the vehicle and marker hit
            // tests instead.
            if (enabledState.value == true) {
                val disposable = combinedState.disposables
                    .findAt(point, mapController.projection())

                if (disposable != null) {
                    mapController.resetMapState(disposable)
                    return
                }
            } else {
                // The first overlay that contains the point ends the method even when the
                // controller is locked, so markers and zones are never reached.
                if (viewModel.canProceed(false)) {
                    combinedState.overlays.forEach { (k, v) ->
                        if (isPointWithinBounds(
                                k, point, mapController.projection()
                            )
                        ) {
                            // The vehicle is only selected while the controller is not locked
                            if (!scope.isLocked.first()) {
                                viewModel.retryState.value = v.id
                            }
                            return
                        }
                    }
                }

                // Markers are tested even when canProceed is false. If bounds overlap, the map's
                // iteration order decides which index is chosen.
                combinedState.markerMap.forEach { (k, index) ->
                    if (isPointWithinBounds(
                            k, point, mapController.projection()
                        )
                    ) {
                        onIndexSelected(index)
                        return
                    }
                }
            }

            // This is reached only when nothing above matched; a true result skips the zone
            // lookup.
            if (viewModel.tryCompleteRide()) return

            val left = combinedState.cache
            val right = mapController.projection().fromScreenLocation(point)
            val result = left.query(right)
            if (result != null) {
                val entity = result.payload()
                // A null result or a payload that is not a ZoneEntity gives no callback; otherwise
                // the entity is paired with the whole result.
                if (entity is ZoneEntity) {
                    onZoneResult(Pair(entity, result))
                }
            }
            return
        }

        // Not the key overlay
        val disposable = combinedState.disposables.findFor(key)

        // A found disposable is reset, and the vehicle and marker branches are skipped.
        if (disposable != null) {
            mapController.resetMapState(disposable)
        }

        if (disposable == null) {
            // Vehicle overlays take precedence over markers for the same key. The vehicle id is
            // stored only if canProceed(false) returns true and the controller is unlocked.
            if (combinedState.overlays.containsKey(key)) {
                if (viewModel.canProceed(false)) {
                    if (!scope.isLocked.first()) {
                        val vehicle = viewModel.combinedState.overlays[key]
                        if (vehicle != null) {
                            viewModel.retryState.value = vehicle.id
                        }
                    }
                }
            } else if (combinedState.markerMap.containsKey(key)) {
                // Selection requires that tripMode is not a RideViewModel2Marker, unless attempts
                // exceed 1 and isConfirming is false. For example, attempt 2 while not confirming
                // selects for any tripMode, and attempt 1 with a marker tripMode selects nothing.
                val attempt = viewModel.attemptCount.value
                if (attempt > 1) {
                    if (!viewModel.isConfirming.value || tripMode !is RideViewModel2Marker) {
                        combinedState.markerMap[key]?.let(onIndexSelected)
                    }
                } else if (tripMode !is RideViewModel2Marker) {
                    combinedState.markerMap[key]?.let(onIndexSelected)
                }
            }
        }
    }
}
