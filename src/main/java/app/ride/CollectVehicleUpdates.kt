/*
 * Merges a flow built from CollectVehicleUpdates2 with a callback flow from collectBody over the
 * map controller. It collects both with a single CollectVehicleUpdates3 that receives the view
 * model, the map controller and the vehicle, zone and camera states.
 */
package app.ride

import androidx.compose.runtime.MutableState
import app.map.MapController
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import tormevan.rider.data.vehicle.Vehicle

private class CollectVehicleUpdates(
    private val mapController: MapController,
    private val viewModel: RideViewModel2,
    private val vehicleState: MutableState<Vehicle?>,
    private val zoneState: MutableState<List<Zones>?>,
    private val cameraState: MutableState<List<Polyline?>?>,
) {
    suspend operator fun invoke() {
        // merge runs both sources at the same time, so the collector sees their items interleaved.
        // invoke suspends until both sources finish or the caller is cancelled.
        merge(
            flow(CollectVehicleUpdates2(2, null)),
            callbackFlow(collectBody(mapController, null))
        ).collect(
            CollectVehicleUpdates3(
                viewModel,
                mapController,
                vehicleState,
                zoneState,
                cameraState,
                0
            )
        )
    }
}
