package app.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.controlflow.ControlFlowList
import app.controlflow.ShowToast
import app.maps.ui.TaxiMapViewModel
import app.permissions.rememberPermissionRequester
import app.init.RideFlowType
import app.ride.ui.MapScreen
import app.ride.ui.ParcelScreen
import app.ride.ui.RentalScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import tormevan.rider.data.app.ControlFlow

@Composable
fun HomeScreenContent(
    viewModel: RideHomeViewModel,
    lifecycle: Lifecycle,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    onRentalNavigate: (String) -> Unit,
    parentBackStackEntry: NavBackStackEntry,
    onTaxiNavigate: (String) -> Unit,
    onParcelNavigate: (String) -> Unit,
    selectedControlFlowType: MutableState<RideFlowType?>,
    scope: CoroutineScope,
    showLocationSettingsDialog: MutableState<Boolean>
) {
    val appState by viewModel.appStateRepository.appState().collectAsState()
    val isControlFlowSelectorEnabled by viewModel.isControlFlowSelectorEnabled.collectAsState()
    val settings by viewModel.settingsRepository.settings().collectAsState()
    // Null while settings are absent; every control-flow branch below then stays inactive.
    val controlFlows: List<ControlFlow>? = remember(settings) { settings?.controlFlows }
    Box(modifier = Modifier.fillMaxSize()) {
        val selectorHeight = remember { mutableIntStateOf(0) }
        val map by viewModel.mapHolder.map.collectAsState()
        val isFirstLocationUpdate = remember { mutableStateOf(true) }
        // The location collector and its effect exist only until the first centering, so later
        // location updates stop recomposing this screen.
        if (isFirstLocationUpdate.value && map != null) {
            val location by viewModel.locationTracker.location.collectAsState()
            LaunchedEffect(location) {
                // Center the map once on the first known location
                val currentLocation = location ?: return@LaunchedEffect
                map?.moveCamera(currentLocation)
                isFirstLocationUpdate.value = false
            }
        }
        // Saveable so a user-made switch survives configuration changes; MapScreen receives it to
        // tell a switch from the initial display.
        val hasSwitchedControlFlow = rememberSaveable { mutableStateOf(false) }
        // Keyed on the selected flow, so switching flows discards any pending location prompt.
        val locationPromptState = remember(selectedControlFlowType.value) {
            mutableStateOf(LocationPromptState.None)
        }
        // Remembered so the permission callbacks keep one stable lambda across recompositions.
        val onLocationUnavailable: () -> Unit = remember {
            { scope.launch { showLocationSettingsDialog.value = true } }
        }
        val locationPermission = rememberPermissionRequester(
            "android.permission.ACCESS_FINE_LOCATION",
            viewModel::setNeverAskAgainLocationPermission,
            viewModel::resetNeverAskAgainLocationPermission,
            { granted: Boolean ->
                if (granted) {
                    locationPromptState.value = LocationPromptState.None
                } else {
                    onLocationUnavailable()
                }
            }
        )
        val locationPermissionRequest by viewModel.locationPermissionRequests.requests().collectAsState(initial = null)
        if (locationPermissionRequest != null) {
            // Keyed on Unit, so the request is issued once while a request is present; a later
            // different request does not relaunch it.
            LaunchedEffect(Unit) {
                locationPermission.request(locationPermissionRequest, onLocationUnavailable)
            }
        }
        when (selectedControlFlowType.value) {
            RideFlowType.RentalControlFlow -> RentalScreen(
                viewModel::openNavigationDrawer,
                selectorHeight.intValue,
                map,
                { viewModel.onMyLocationClick() },
                locationPermission,
                { locationPromptState.value = it },
                null,
                navController,
                backStackEntry,
                onRentalNavigate
            )
            RideFlowType.TaxiControlFlow -> {
                // Scoped to the parent back stack entry so this instance is shared with the
                // observer below and with screens under that entry.
                val taxiViewModel = koinViewModel<TaxiMapViewModel>(viewModelStoreOwner = parentBackStackEntry)
                MapScreen(
                    viewModel::openNavigationDrawer,
                    selectorHeight.intValue,
                    map,
                    { viewModel.onMyLocationClick() },
                    hasSwitchedControlFlow.value,
                    locationPermission,
                    { locationPromptState.value = it },
                    taxiViewModel,
                    onTaxiNavigate,
                    parentBackStackEntry
                )
            }
            RideFlowType.ParcelControlFlow -> ParcelScreen(
                viewModel::openNavigationDrawer,
                selectorHeight.intValue,
                map,
                { viewModel.onMyLocationClick() },
                null,
                locationPermission,
                navController,
                backStackEntry,
                onParcelNavigate
            )
            else -> {}
        }
        // Keep an active taxi ride observed while another control flow is shown
        if (selectedControlFlowType.value != null && selectedControlFlowType.value != RideFlowType.TaxiControlFlow) {
            // Matches the control flow by the literal type string "TAXI"; without such a flow no
            // observer is started.
            val taxiControlFlow = controlFlows?.firstOrNull { it.type == "TAXI" }
            if (taxiControlFlow != null) {
                val taxiViewModel = koinViewModel<TaxiMapViewModel>(viewModelStoreOwner = parentBackStackEntry)
                LaunchedEffect(taxiViewModel) {
                    taxiViewModel.observeActiveRide(lifecycle, navController, selectedControlFlowType)
                }
            }
        }
        // The selector appears only with more than one control flow, since a single flow leaves
        // nothing to switch to.
        if (isControlFlowSelectorEnabled && selectedControlFlowType.value != null && controlFlows != null && controlFlows.size > 1) {
            ControlFlowList(
                appState,
                controlFlows,
                selectedControlFlowType.value,
                { type: RideFlowType ->
                    hasSwitchedControlFlow.value = true
                    selectedControlFlowType.value = type
                },
                { height: Int -> selectorHeight.intValue = height }
            )
        } else {
            // Resets the reserved height so screens stop offsetting for a selector that is not
            // drawn.
            selectorHeight.intValue = 0
        }
    }
    val shouldRestoreControlFlow = remember { mutableStateOf(true) }
    // Relaunches when flows arrive or the lifecycle changes, and is cancelled once the restore
    // flag turns false.
    LaunchedEffect(controlFlows, lifecycle, shouldRestoreControlFlow.value) {
        repeatOnStartedEffect(viewModel, selectedControlFlowType, shouldRestoreControlFlow, lifecycle, controlFlows)
    }
    ShowToast(settings?.toastMessage)
}
