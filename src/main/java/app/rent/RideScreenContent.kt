/*
 * Stores fifteen values and, when invoked inside a composition, passes them unchanged to
 * RentalContent. The field names do not always match their types: zoneState holds a
 * RentButtonState, and zoneList holds a nullable RentVehicle.
 */
package app.rent

import androidx.compose.runtime.Composable
import app.maps.MapLocationState
import app.ride.ui.RentalContent
import app.vehicle.RentVehicle

// Re-runs the rental screen with the arguments it was composed with.
internal class RideScreenContent(
    private val topBar: () -> Unit,
    private val bottomBar: () -> Unit,
    private val zoneState: RentButtonState,
    private val onBack: (Int) -> Unit,
    private val mode: Int,
    private val onClose: () -> Unit,
    private val onSelect: () -> Unit,
    private val locationSource: MapLocationState,
    private val zoneList: RentVehicle?,
    private val onSearch: (RentVehicle) -> Unit,
    private val onFilter: (String) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: (Int) -> Unit,
    private val zoneFilter: ZoneFilter,
    private val viewModel: RentViewModel
) {
    @Composable
    operator fun invoke() {
        // All arguments are positional, so this order must match RentalContent's parameter order
        // exactly.
        RentalContent(
            topBar,
            bottomBar,
            zoneState,
            onBack,
            mode,
            onClose,
            onSelect,
            locationSource,
            zoneList,
            onSearch,
            onFilter,
            onConfirm,
            onCancel,
            zoneFilter,
            viewModel
        )
    }
}
