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
import app.ui2.ControlFlowList
import app.maps.ui.TaxiMapViewModel
import app.maps.ui.LifecycleCollector
import app.maps.ui.PaymentViewModel
import app.maps.ui.StartHomeResultsCollector
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.filterNotNull
import app.permissions.rememberPermissionHandler as rememberPermissionRequester
import app.init.RideFlowType
import app.ride.ui.MapScreen
import app.ride.ui.RentalScreen
import app.ride.ui.RideScreen
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mapmodel.MapActions
import mapmodel.VehicleSheetController
import navigation.NavigationResults
import permissions.LocationPermissionState
import taximap.BooleanSink
import tormevan.core.data.map.Coordinates
import tormevan.rider.data.app.ControlFlow

@Composable
fun HomeScreenContent(
    viewModel: RideHomeViewModel,
    lifecycle: Lifecycle,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    onSharingNavigate: NavGraphRegistrar,
    parentBackStackEntry: NavBackStackEntry,
    onTaxiNavigate: NavGraphRegistrar,
    onRentalNavigate: NavGraphRegistrar,
    selectedControlFlowType: MutableState<RideFlowType?>,
    scope: CoroutineScope,
    showLocationSettingsDialog: MutableState<Boolean>
) {
    val appState by viewModel.repository.strings().collectAsState()
    // The shared vehicles' panel takes the selector's place while a vehicle is chosen; a new flow
    // starts with the selector on.
    var isControlFlowSelectorEnabled by remember(selectedControlFlowType.value) { mutableStateOf(true) }
    val settings by viewModel.rideRepository.settings().collectAsState()
    // Null while settings are absent; every control-flow branch below then stays inactive.
    val controlFlows: List<ControlFlow>? = remember(settings) { settings?.matchingControlFlows }
    Box(modifier = Modifier.fillMaxSize()) {
        val selectorHeight = remember { mutableIntStateOf(0) }
        val map by viewModel.controlFlowStore.locationState.flow.collectAsState()
        val isFirstLocationUpdate = remember { mutableStateOf(true) }
        // The location collector and its effect exist only until the first centering, so later
        // location updates stop recomposing this screen.
        if (isFirstLocationUpdate.value && map != null) {
            val location by viewModel.eventBus.location.collectAsState()
            LaunchedEffect(location) {
                // Center the map once on the first known location
                val currentLocation = location ?: return@LaunchedEffect
                // As the first commit's LocationUpdateContinuation: a map zoomed far out (3 or less) goes to street level.
                map?.takeIf { it.cameraPosition.zoom <= 3f }?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(currentLocation.latitude, currentLocation.longitude), 14.999987f))
                isFirstLocationUpdate.value = false
            }
        }
        // Saveable so a user-made switch survives configuration changes; the taxi sheet receives it to
        // tell a switch from the initial display.
        val hasSwitchedControlFlow = rememberSaveable { mutableStateOf(false) }
        // Remembered so the permission callbacks keep one stable lambda across recompositions.
        val onLocationUnavailable: () -> Unit = remember {
            { scope.launch { showLocationSettingsDialog.value = true } }
        }
        val locationPermission = rememberPermissionRequester(
            "android.permission.ACCESS_FINE_LOCATION",
            viewModel::setNeverAskAgainLocationPermission,
            viewModel::resetNeverAskAgainLocationPermission,
            { granted: Boolean ->
                if (!granted) {
                    onLocationUnavailable()
                }
            }
        )
        when (selectedControlFlowType.value) {
            RideFlowType.SHARING -> {
                val context = LocalContext.current
                MapScreen(
                    viewModel::openNavigationDrawer,
                    selectorHeight.intValue,
                    map,
                    VehicleSheetController { vehicle, _ -> isControlFlowSelectorEnabled = vehicle == null },
                    remember(context) { LocationPermissionState.OfContext(context) },
                    { target ->
                        // A station's way there: the rider's maps app, chosen from those installed
                        if (target is Coordinates) {
                            val geo = "geo:${target.latitude},${target.longitude}?q=${target.latitude},${target.longitude}"
                            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(geo)), ""))
                        }
                    },
                    navigationResults = remember { NavigationResults(viewModel.deepLinkVehicles()) },
                    navigator = onSharingNavigate,
                    // The search pill's target is not in the tree (first commit: none named)
                    mapActions = MapActions { }
                )
            }
            RideFlowType.TAXI -> {
                // Scoped to the parent back stack entry so this instance is shared with the
                // observer below and with screens under that entry.
                val taxiViewModel = koinViewModel<TaxiMapViewModel>(viewModelStoreOwner = parentBackStackEntry)
                // What the taxi home's dialogs hand back (a cancelled ride, the scheduled rides' notices),
                // heard while the taxi flow shows.
                LaunchedEffect(taxiViewModel) {
                    @Suppress("UNCHECKED_CAST")
                    (StartHomeResultsCollector(taxiViewModel, null) as suspend CoroutineScope.() -> Unit)()
                }
                // The payment method picked on the payment methods screen books the ride. Ride's and
                // rental's homes listen for the same result, so only the flow shown takes it.
                val payment = viewModel(viewModelStoreOwner = parentBackStackEntry) { PaymentViewModel(taxiViewModel.navigator) }
                val lifecycleOwner = LocalLifecycleOwner.current
                LaunchedEffect(payment, lifecycleOwner) { LifecycleCollector(lifecycleOwner, payment)() }
                LaunchedEffect(payment) {
                    payment.selectedMethodState.filterNotNull().collect { taxiViewModel.rideOptions.paymentMethodId.value = it.paymentMethodId }
                }
                RideScreen(
                    viewModel::openNavigationDrawer,
                    selectorHeight.intValue,
                    map,
                    // The taxi home shows (true) or hides the selector for its sheets, as the shared flow's panel does.
                    BooleanSink { isControlFlowSelectorEnabled = it },
                    hasSwitchedControlFlow.value,
                    locationPermission,
                    { event -> if (event == "menu") viewModel.openNavigationDrawer() },
                    taxiViewModel,
                    onTaxiNavigate,
                    parentBackStackEntry
                )
            }
            RideFlowType.RENTAL -> RentalScreen(
                viewModel::openNavigationDrawer,
                selectorHeight.intValue,
                map,
                viewModel.controlFlowStore,
                locationPermission,
                backStackEntry,
                onRentalNavigate
            )
            else -> {}
        }
        // Keep an active taxi ride observed while another control flow is shown
        if (selectedControlFlowType.value != null && selectedControlFlowType.value != RideFlowType.TAXI) {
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
        val selectedFlow = selectedControlFlowType.value
        if (isControlFlowSelectorEnabled && selectedFlow != null && controlFlows != null && controlFlows.size > 1) {
            ControlFlowList(
                appState,
                controlFlows,
                selectedFlow,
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
    /* SCREEN OUT (navigation2) until the settings carry a toast message (RiderSettings has none):
    ShowToast(settings?.toastMessage)
    */
}
