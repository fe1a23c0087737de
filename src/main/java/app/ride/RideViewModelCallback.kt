/*
 * Routes one-argument callbacks to RideViewModel2, and kind chooses how the argument is cast and
 * handled. Permission and activity results start coroutines in the view model scope, and a vehicle
 * deselection rewrites selection and focus state. A server message may report an unapplied pricing
 * package, and the remaining kinds write marker overlay state or the selected vehicle. Only the
 * deselection and server message branches return true; the others return Unit.
 */
package app.ride

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import app.dispatch.MultiFunction1
import app.markers.MarkerKey
import app.messages.ServerMessage
import app.selection.VehicleDeselected
import kotlinx.coroutines.launch
import tormevan.rider.data.vehicle.Vehicle

class RideViewModelCallback(
    private val viewModel: RideViewModel2,
    private val kind: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val granted = p1 as Boolean
                viewModel.viewModelScope.launch(block = PermissionResultTask(granted, viewModel))
                return Unit
            }
            1 -> {
                val result = p1 as ActivityResult
                // Any result code other than RESULT_OK, including a cancellation, starts the
                // failure task.
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.viewModelScope.launch(block = ActivityResultOkTask(viewModel))
                } else {
                    viewModel.viewModelScope.launch(block = ActivityResultFailedTask(viewModel))
                }
                return Unit
            }
            2 -> {
                val event = p1 as VehicleDeselected
                val model = viewModel
                val list = model.selectedVehicleIds.value - event.vehicleId
                model.selectedVehicleIds.value = list
                var nextVehicleId: Int? = null
                val rideState = model.retryState
                // Removing the last selected id resets the whole flow: step 1, no retry state, an
                // empty vehicle list applied inside one mutable snapshot, and no highlights.
                // Otherwise only the retry state is transformed with the event.
                if (list.isEmpty()) {
                    model.stepState.value = 1
                    rideState.value = null
                    model.resetSelection()
                    Snapshot.withMutableSnapshot {
                        model.updateVehicles(emptyList())
                    }
                    model.highlightedIds.value = emptySet()
                } else {
                    rideState.value?.transform(MultiFunction1(24, event))
                }
                val focused = model.focusedVehicleId
                val current = focused.value
                // Focus moves only when the focused id is no longer selected. For example, if [5,
                // 7] is selected and 5 is deselected while focused, [7] remains, so focus becomes
                // 7 if the vehicle list contains id 7, or null if it does not.
                if (current != null && !list.contains(current)) {
                    val vehicles = model.vehicles
                    if (list.isEmpty()) {
                        val session = model.sessionRepository.activeSession.value
                        // A missing session counts as id 0, which leaves nextVehicleId null and
                        // clears the focus.
                        if ((session?.id ?: 0L) != 0L) {
                            // Prefer the session's vehicle, otherwise the first vehicle with a positive count
                            nextVehicleId = session?.vehicleId
                                ?: vehicles.value?.firstOrNull { (it.count ?: 0) > 0 }?.id
                        }
                    } else {
                        nextVehicleId = vehicles.value?.firstOrNull { it.id == list.first() }?.id
                    }
                    focused.value = nextVehicleId
                }
                model.updateUi()
                model.vehicleFlowJob.refresh()
                return true
            }
            3 -> {
                val message = p1 as ServerMessage
                // Other message keys are ignored but still answered with true.
                if (message.key == "pricing_pkg_not_applies") {
                    viewModel.onPricingPackageNotApplied(message.data)
                }
                return true
            }
            4 -> {
                val key = p1 as MarkerKey
                val overlay = viewModel.overlayState
                // Assigns a new map without the key instead of changing the existing map in place.
                overlay.markerData = overlay.markerData - key
                return Unit
            }
            5 -> {
                viewModel.selectedVehicle = p1 as Vehicle
                return Unit
            }
            6 -> {
                viewModel.overlayState.markerKeys = p1 as Array<MarkerKey>
                return Unit
            }
            7 -> {
                viewModel.overlayState.markerMap = p1 as Map<Any?, Any?>
                return Unit
            }
            else -> {
                // Every kind outside 0 to 7 lands here.
                viewModel.overlayState.markerData = p1 as Map<MarkerKey, Any?>
                return Unit
            }
        }
    }
}
