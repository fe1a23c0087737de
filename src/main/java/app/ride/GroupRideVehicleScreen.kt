/*
 * Lays out the group ride vehicle area as a column. When a vehicle is selected, it shows that
 * vehicle's details and addons. Below, a leader with no selection gets leader actions, and when
 * more than one vehicle is allowed, a horizontally scrolling row shows chips for group members
 * plus a chip to start a new one. Derived values sit in remember blocks keyed on their inputs, so
 * they are recomputed only when those inputs change. Chip taps go through SelectionAction and
 * GroupAction, both built with the view model's selection-enabled value.
 */
package app.ride

import actions.SelectionAction
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.pricing.SelectedPricingPackage
import app.ride.ui.GroupRideLeaderActions
import app.ride.ui.GroupRideVehicleDetails
import app.ride.ui.VehicleChip
import handlers.GroupAction
import listeners.StateWriter
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.vehicle.Addon
import tormevan.rider.data.vehicle.Vehicle
import strings.StringProvider

class GroupRideVehicleScreen(
    private val selectedVehicleState: s1.k0_2,
    private val addons: List<Addon>,
    private val currentVehicle: Vehicle?,
    private val vehicleIds: List<Int>,
    private val stringProvider: StringProvider,
    private val viewModel: RideViewModel,
    private val selectedIds: Set<Int>,
    private val groupIds: List<Int>,
    private val isRideLeader: Boolean,
    private val rideTitle: String,
    private val onAddonClick: () -> Unit,
    private val title: String,
    private val label: String,
    private val description: String,
    private val items: List<Vehicle>?,
    private val onVehicleSelected: (Any?) -> Unit,
    private val colors: SelectedPricingPackage,
    private val rideState: RideViewModel2,
    private val timeState: L0.b0_2,
    private val progressState: L0.b0_2,
    private val showButton: Boolean,
    private val riderSettings: RiderSettings?,
    private val onSettingsClick: () -> Unit,
    private val maxVehicles: Int,
    private val riders: List<Vehicle>?,
    private val onStartNew: () -> Unit,
    private val onBack: (Any?) -> Unit,
) {

    @Composable
    operator fun invoke(scope: m0.q_2) {
        Column {
            // vehicleDetails is Unit when details were drawn and null when no vehicle is selected,
            // which is all the leader check below reads.
            val selectedVehicle = selectedVehicleState.a as Vehicle?
            val vehicleDetails = selectedVehicle?.let { vehicle ->
                val vehicleAddons = remember(vehicle, addons) {
                    // Keeps only addons the vehicle lists, e.g. addonIds [2, 5] over addons 1, 2,
                    // 3 keeps addon 2.
                    addons.filter { vehicle.addonIds.contains(it.id) }
                }
                // A vehicle with a custom config needs its id; any other must match one of the allowed type ids
                val addonsAvailable = remember(
                    vehicleIds,
                    currentVehicle?.typeId,
                    currentVehicle?.hasCustomConfig,
                    currentVehicle?.customConfigId,
                ) {
                    // This reads currentVehicle, not the selected vehicle, so availability follows
                    // the current one.
                    if (currentVehicle != null && currentVehicle.hasCustomConfig) {
                        currentVehicle.customConfigId != null
                    } else {
                        // False when there is no current vehicle; typeId 7 with vehicleIds [3, 7]
                        // gives true.
                        vehicleIds.firstOrNull { currentVehicle != null && it == currentVehicle.typeId } != null
                    }
                }
                // Remembered without keys, so the writer keeps the timeState and 15 from the first
                // composition.
                val onLayoutChanged = remember { StateWriter(timeState, 15) }
                GroupRideVehicleDetails(
                    stringProvider,
                    vehicle,
                    onLayoutChanged,
                    viewModel,
                    vehicleAddons,
                    selectedIds,
                    vehicle.extras,
                    groupIds,
                    isRideLeader,
                    rideTitle,
                    onAddonClick,
                    title,
                    label,
                    description,
                    items,
                    addonsAvailable,
                    onVehicleSelected,
                    colors,
                    rideState,
                )
            }

            // Also keyless, so progressState and 14 are fixed at first composition.
            val onPositioned = remember { StateWriter(progressState, 14) }
            Column(app.functional2.W_2.j(Modifier, onPositioned)) {
                // Leader actions show only for a leader with no selected vehicle; the settings
                // callback is passed only when rider settings exist and enable it, otherwise null.
                if (vehicleDetails == null && isRideLeader) {
                    val settingsEnabled = riderSettings?.settingsEnabled == true
                    GroupRideLeaderActions(stringProvider, showButton, if (settingsEnabled) onSettingsClick else null)
                }
                // With maxVehicles of 1 or less the whole chip row is skipped and only the bottom
                // spacer follows.
                if (maxVehicles > 1) {
                    Row(androidx.compose.foundation.layout.d_2.e(Modifier, 1.0f).horizontalScroll(rememberScrollState())) {
                        Spacer(androidx.compose.foundation.layout.d_2.t(Modifier, 2))
                        val selectionEnabled = app.ride.ui.E3_2.a(viewModel.selectionEnabled, true)
                        val groupVehicles = remember(groupIds, riders) {
                            // Id and name pairs for riders in the group, in riders' order; null
                            // riders gives an empty list.
                            riders?.filter { groupIds.contains(it.id) }?.map { it.id to it.name } ?: emptyList()
                        }
                        val showVehicleChips = remember(groupVehicles, isRideLeader) {
                            // A leader always sees member chips; anyone else only when at least
                            // two group vehicles exist.
                            groupVehicles.size > 1 || isRideLeader
                        }
                        if (showVehicleChips) {
                            for ((vehicleId, vehicleName) in groupVehicles) {
                                val chipText = remember(vehicleName) {
                                    // A null name gets a placeholder of four spaces.
                                    if (vehicleName != null) rg.j_2.X(4, vehicleName) as String else "    "
                                }
                                val chipSelected = remember(currentVehicle?.id, vehicleId, isRideLeader) {
                                    // A leader never sees a member chip as selected; others see
                                    // the chip whose id matches the current vehicle.
                                    !isRideLeader && currentVehicle != null && vehicleId == currentVehicle.id
                                }
                                val onChipClick = remember(selectionEnabled, onBack, vehicleId) {
                                    // Keyed on vehicleId, so each chip keeps its own action until
                                    // selectionEnabled or onBack changes.
                                    SelectionAction(onBack, vehicleId, selectionEnabled, 1)
                                }
                                // The last argument is true for names longer than four characters,
                                // e.g. five letters gives true.
                                VehicleChip(chipText, onChipClick, chipSelected, vehicleName != null && vehicleName.length > 4)
                            }
                        }
                        // The start-new chip stays while the group has fewer vehicles than the
                        // limit, e.g. 2 of 3.
                        if (groupVehicles.size < maxVehicles) {
                            val startNewText = remember(stringProvider) {
                                stringProvider.get("group.ride.start.new.button")
                            }
                            val onStartNewClick = remember(selectionEnabled, onStartNew) {
                                GroupAction(3, onStartNew, selectionEnabled)
                            }
                            // isRideLeader fills the third argument, the slot member chips use for
                            // selection.
                            VehicleChip(startNewText, onStartNewClick, isRideLeader)
                        }
                        Spacer(androidx.compose.foundation.layout.d_2.t(Modifier, 10))
                    }
                }
                Spacer(androidx.compose.foundation.layout.d_2.p(s0.g_2.l(Modifier), 1))
            }
        }
    }
}
