/*
 * Composable entry point that forwards all sixteen of its parameters, unchanged and in declared
 * order, to VehicleMapUtils.showVehicleMarker, and adds no state or logic of its own.
 */
package app.ride

import androidx.compose.runtime.Composable
import app.ride.ui.VehicleMapUtils
import tormevan.rider.data.vehicle.Vehicle

@Composable
fun MapFilterContentLambda(
    location: MapController,
    onClose: () -> Unit,
    onSelectionChanged: (Vehicle?) -> Unit,
    manager: (VehicleMapFilter, Boolean) -> Unit,
    onChanged: (VehicleMapFilter?) -> Unit,
    currentFilter: List<VehicleMapFilter>,
    hasParkingAndException: Boolean?,
    parkingConfig: String,
    stationConfig: String,
    hasStations: Boolean?,
    enableTemporaryRouting: Boolean?,
    onRouteSelected: () -> Unit,
    selected: Vehicle?,
    wasSelected: Vehicle?,
    onVehicleClick: (Vehicle?) -> Unit,
    vehicles: List<Vehicle>,
) {
    // Arguments are positional, and neighbours share types (selected and wasSelected, the two
    // config strings, several Boolean? flags), so a reorder would still compile but silently swap
    // meanings.
    VehicleMapUtils.showVehicleMarker(
        location,
        onClose,
        onSelectionChanged,
        manager,
        onChanged,
        currentFilter,
        hasParkingAndException,
        parkingConfig,
        stationConfig,
        hasStations,
        enableTemporaryRouting,
        onRouteSelected,
        selected,
        wasSelected,
        onVehicleClick,
        vehicles,
    )
}
