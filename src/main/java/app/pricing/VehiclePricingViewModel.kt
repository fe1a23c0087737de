/*
 * Drives the vehicle pricing screen. It decodes the route arguments, loads pricing through a
 * PricingLoader and exposes the mapped state. It keeps the selected package id in saved state and
 * turns user actions into navigation commands. The loader's start hook fetches the first
 * preferences value into a shared holder, and its success hook copies that value's language code
 * into additionalInfo. Confirming therefore needs a success state, a selection and a known
 * language together before it returns a selected result.
 */
package app.pricing

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResult
import app.navigation3.PopBackStackCommand
import app.preferences.AppPreferencesData
import app.preferences.PreferencesStore
import app.subscriptions.subscriptionsCommand
import app.vehicle.api.VehicleRideRepository
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs

@OptIn(SavedStateHandleSaveableApi::class)
class VehiclePricingViewModel(
    stateHandle: SavedStateHandle,
    private val localizationManager: LocalizationManager,
    private val navigationChannel: NavigationChannel,
    vehicleRideRepository: VehicleRideRepository,
    internal val pricingDataSource: PreferencesStore,
) : ViewModel() {

    /**
     * Written by collectPricingResponse once a response arrives after preferences were loaded.
     * While it is null, confirming a selection pops back without any result.
     */
    var additionalInfo: String? = null

    /**
     * Decoded from URL-encoded JSON stored under argumentPlaceholder. A missing key throws, and a
     * JSON null fails the non-null assertion, so construction fails in both cases. moshi is a
     * getter, so it works here even though it is declared later.
     */
    internal val args: VehiclePricingArgs = moshi.adapter(VehiclePricingArgs::class.java)
        .fromJson(
            URLDecoder.decode(
                stateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"),
                "utf-8",
            )
        )!!

    /**
     * Saveable int state, so the selection survives process recreation. It starts from the
     * argument's selectedPackageId, and -1 means nothing is selected.
     */
    internal var _selectedPackageId: Int by stateHandle.saveable { mutableIntStateOf(args.selectedPackageId) }

    /**
     * Shows -1 until first collected, and stops sharing 5 seconds after the last subscriber
     * leaves.
     */
    val selectedPackageId: StateFlow<Int> = snapshotFlow { _selectedPackageId }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), -1)

    val pricingState: StateFlow<VehiclePricingState>

    init {
        val vehicleId = args.vehicleId
        // onStart fills this holder and onSuccess reads it, so the language is only copied if the
        // preferences load has finished first.
        val preferences = Ref.ObjectRef<AppPreferencesData?>()
        // The model id is sent only when there is no vehicle id. For example, vehicleId 12 sends
        // (12, null), while a null vehicleId sends (null, args.vehicleModelId).
        val loader = PricingLoader { vehicleRideRepository.vehiclePricing(
            vehicleId,
            if (vehicleId == null) args.vehicleModelId else null,
            args.pickupLocation,
            args.returnLocation,
            args.pickupDate,
            args.returnDate,
        ) }
        loader.onStart = { loadPricing(preferences) }
        loader.onSuccess = { response -> collectPricingResponse(response, preferences, this) }
        // Each loader state goes through mapPricingResult. Collectors see PricingLoadingState
        // until the first mapped value arrives.
        pricingState = loader.state
            .map { mapPricingResult(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), PricingLoadingState)
    }

    private val moshi: Moshi
        get() = Moshi.Builder().build()

    fun handleAction(action: VehiclePricingAction) {
        when (action) {
            is VehiclePricingAction.NavigateToVehicleList -> {
                // The pop target is whichever pricing route opened this screen, chosen by the
                // v2Route argument.
                val route = if (args.v2Route) {
                    "vehiclePricingV2Route/{argumentPlaceholder}"
                } else {
                    "vehiclePricingRoute/{argumentPlaceholder}"
                }
                val selectedId = _selectedPackageId
                // When the selection was cleared, the result carries the id from the arguments so
                // the caller can tell which package was deselected.
                if (selectedId == -1) {
                    val result = NavigationResult(
                        "DeselectedVehiclePricingResult",
                        null,
                        DeselectedPricingPackage(args.selectedPackageId),
                    )
                    navigationChannel.navigate(PopBackStackCommand(route, true, result))
                } else {
                    // Reads only the current value. If pricing is not in the success state, this
                    // branch does nothing and no navigation happens.
                    val state = pricingState.value
                    if (state is PricingSuccessState) {
                        val pricingPackage = state.pricingPackages.firstOrNull { it.id == selectedId }
                        // Pops without a result when the selected id is missing from the loaded
                        // packages or the language is still unknown.
                        if (pricingPackage == null) {
                            navigationChannel.navigate(PopBackStackCommand(route, true))
                            return
                        }
                        val language = additionalInfo
                        if (language == null) {
                            navigationChannel.navigate(PopBackStackCommand(route, true))
                            return
                        }
                        val selected = SelectedPricingPackage(
                            id = selectedId,
                            title = pricingPackage.title,
                            modelId = args.vehicleModelId,
                            language = language,
                        )
                        val result = NavigationResult("SelectedVehiclePricingResult", null, selected)
                        navigationChannel.navigate(PopBackStackCommand(route, true, result))
                    }
                }
            }
            is VehiclePricingAction.NavigateToSubscription ->
                navigationChannel.navigate(
                    subscriptionsCommand(SubscriptionArgs(action.subAccountId)),
                )
            is VehiclePricingAction.SelectPackage ->
                // Selecting the already selected package clears the selection.
                Snapshot.withMutableSnapshot {
                    // For example, with 7 selected, SelectPackage(7) sets -1 and SelectPackage(9)
                    // sets 9.
                    _selectedPackageId = if (_selectedPackageId != action.packageId) action.packageId else -1
                }
            else -> {}
        }
    }

    /** The names the pricing screens read these by. */
    val repository: LocalizationManager get() = localizationManager
    /**
     * Returns the same flow instances as pricingState and selectedPackageId; no new flows are
     * created.
     */
    val pricingStateFlow: StateFlow<VehiclePricingState> get() = pricingState
    val selectedPackageIdFlow: StateFlow<Int> get() = selectedPackageId

    /** Back from the screen confirms the selection, as the confirm button does. */
    fun onBack() = handleAction(VehiclePricingAction.NavigateToVehicleList)

    /** The subscription button: opens the subscriptions of the sub-account that lowers the price. */
    fun onSubscriptionClick(state: PricingSuccessState) =
        handleAction(VehiclePricingAction.NavigateToSubscription(state.subscriptionSubAccountId))

    /** A pricing package is chosen (or, when it is the chosen one, unchosen). */
    fun onPackageClick(packageId: Int) = handleAction(VehiclePricingAction.SelectPackage(packageId))

    /** What the full-screen pricing (vehiclePricingV2Route) sends. */
    fun onUiEvent(event: VehiclePricingUiEvent) {
        // Back goes through handleAction with NavigateToVehicleList, so leaving the screen
        // confirms the current selection.
        when (event) {
            VehiclePricingUiEvent.BackClicked -> onBack()
            is VehiclePricingUiEvent.SubscriptionClicked -> onSubscriptionClick(event.state)
        }
    }
}
