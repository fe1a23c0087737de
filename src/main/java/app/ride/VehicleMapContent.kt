/*
 * A map content composable that passes every input straight to use from app.ride.ui, with no
 * state, remembering or logic of its own.
 */
package app.ride

import androidx.compose.runtime.Composable
import app.map.MapController
import app.map.VerificationState
import app.ride.ui.use
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.vehicle.Vehicle

@Composable
private fun VehicleMapContent(
    params: MapController,
    viewModel: RideViewModel2,
    vehicles: List<Vehicle>,
    parkingZones: List<Zones>,
    isVehicleMode: Boolean,
    availableVehicles: List<Any?>,
    availableParkingZones: Boolean,
    parkingLots: List<ParkingLot>,
    settings: RiderSettings,
    selectedVehicle: Vehicle?,
    cameraState: List<Polyline>,
    scope: RideController,
    onVehicleSelected: (Vehicle) -> Unit,
    onParkingZoneSelected: (Zones) -> Unit,
    cameraParams: VerificationState,
) {
    // Each argument matches its parameter name except cameraParams, which is passed as
    // verificationState. A new parameter must also be added to this call, or it goes unused.
    use(
        params = params,
        viewModel = viewModel,
        vehicles = vehicles,
        parkingZones = parkingZones,
        isVehicleMode = isVehicleMode,
        availableVehicles = availableVehicles,
        availableParkingZones = availableParkingZones,
        parkingLots = parkingLots,
        settings = settings,
        selectedVehicle = selectedVehicle,
        cameraState = cameraState,
        scope = scope,
        onVehicleSelected = onVehicleSelected,
        onParkingZoneSelected = onParkingZoneSelected,
        verificationState = cameraParams
    )
}
