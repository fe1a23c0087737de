/*
 * Turns one bound receiver and an action id into a no-argument callback. invoke switches on the id
 * and casts the receiver to the view model that id expects. It then refreshes that view model,
 * sends a navigation command through its navigator, launches a job or request in its scope, or
 * rewrites its state. The receiver's type must match the id, because a mismatched cast throws
 * ClassCastException. Ids 0 to 28 have their own branches; any other value, negative ones
 * included, falls to the taxi home action.
 */
package app.ui.routes

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.analytics.AnalyticsEvent
import app.callbacks.ReceiverLambda
import app.dispatch.MultiLambda
import app.fleet.SelectFleetViewModel
import app.home.CloseActionJob
import app.home.HomeViewModel
import app.home.PrimaryActionJob
import app.home.SecondaryActionJob
import app.home.TertiaryActionJob
import app.loyalty.LoyaltyViewModel
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import app.payments.paymentMethodCommand
import app.rent.RentMapViewModel
import app.requests.runRequest
import app.routes.carListCommand
import app.routes.walletCommand
import app.sharing.SharingMapViewModel
import app.sharing.details.VehicleDetailsViewModel
import app.taxi.cancelbooking.CancelBookingCall
import app.taxi.cancelbooking.CancelBookingErrorHandler
import app.taxi.cancelbooking.CancelBookingSuccessHandler
import Ii.CancelTaxiBookingViewModel
import app.taxi.cancelride.CancelRideCall
import app.taxi.cancelride.CancelRideErrorHandler
import app.taxi.cancelride.CancelRideSuccessHandler
import app.taxi.cancelride.CancelTaxiRideViewModel
import app.map.zones.TaxiDriverInfoViewModel
import app.taxi.order.TaxiHomeViewModel
import app.taxi.order.TaxiOrderViewModel
import app.taxi.rides.ScheduledRidesViewModel
import app.ui2.scanCodeCommand
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import tormevan.app.ui.screens.fleetjoin.JoinFleetArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import java.net.URLEncoder

// Bound function reference whose target is picked by the action id.
class RouteAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val action: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> (receiver as FleetListViewModel).reload()
            1 -> {
                val viewModel = receiver as FleetListViewModel
                // Uses the route pattern with its literal placeholder, not a route with a
                // filled-in argument.
                viewModel.navigator.send(PopBackStackUpToCommand("joinFleetRoute/{argumentPlaceholder}", true))
            }
            2 -> {
                val viewModel = receiver as SelectFleetViewModel
                viewModel.navigator.send(PopBackStackUpToCommand("selectFleetRoute/{argumentPlaceholder}", true))
            }
            3 -> {
                val viewModel = receiver as SelectFleetViewModel
                val args = JoinFleetArgs(viewModel.fleetArgs.fleetId)
                // A new Moshi instance is built on every call, and the JSON holds only the fleet
                // id from the current fleet args.
                val json = Moshi.Builder().build().adapter(JoinFleetArgs::class.java).toJson(args)
                // The percent sign is escaped before the plus sign, so the "%2B" made for a plus
                // is not escaped again by the first replace. URL encoding then turns a plus in the
                // JSON into "%252B": one decode yields "%2B", and a second yields "+".
                val route = "joinFleetRoute/{argumentPlaceholder}".replace(
                    "{argumentPlaceholder}",
                    URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
                )
                // With launchSingleTop, no second copy of the join screen is pushed if it is
                // already on top of the back stack.
                viewModel.navigator.send(NavigateToCommand(route, navOptions { launchSingleTop = true }, null))
            }
            4 -> {
                val viewModel = receiver as ScheduledRidesViewModel
                viewModel.navigator.send(PopBackStackUpToCommand("taxiScheduledRidesRoute", true))
            }
            // Ids 5, 6 and 7 all lead to the same refresh.
            5 -> (receiver as HomeViewModel).refresh()
            6 -> (receiver as HomeViewModel).refresh()
            7 -> (receiver as HomeViewModel).refresh()
            8 -> {
                val viewModel = receiver as HomeViewModel
                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = PrimaryActionJob(viewModel))
            }
            9 -> {
                val viewModel = receiver as HomeViewModel
                viewModel.viewModelScope.launch(block = SecondaryActionJob(viewModel))
            }
            10 -> {
                val viewModel = receiver as HomeViewModel
                viewModel.viewModelScope.launch(block = TertiaryActionJob(viewModel))
            }
            11 -> {
                val viewModel = receiver as HomeViewModel
                viewModel.viewModelScope.launch(block = CloseActionJob(viewModel))
            }
            12 -> {
                val viewModel = receiver as VehicleDetailsViewModel
                val uiState = viewModel.uiState
                // update applies the toggle atomically, and the value read just below already
                // holds the toggled state, so collapsing never logs.
                uiState.update { it.copy(isExpanded = !it.isExpanded) }
                // The expand event is only reported once per view model.
                if (uiState.value.isExpanded && !viewModel.expandEventLogged) {
                    viewModel.expandEventLogged = true
                    viewModel.analytics.logEvent(AnalyticsEvent.PANEL_EXPANDED, null)
                }
            }
            13 -> {
                val viewModel = receiver as CancelTaxiBookingViewModel
                // Ids 13 and 15 both pop back to the cancel booking route.
                viewModel.navigator.send(PopBackStackUpToCommand("cancelTaxiBookingRoute/{argumentPlaceholder}", true))
            }
            14 -> {
                val viewModel = receiver as CancelTaxiBookingViewModel
                // Starts the cancel with the view model's cancelRequest and scope, the call,
                // success and error handlers built from it, and a finish callback bound to the
                // same view model.
                runRequest(
                    viewModel.cancelRequest,
                    viewModel.viewModelScope,
                    CancelBookingCall(viewModel),
                    CancelBookingSuccessHandler(viewModel),
                    CancelBookingErrorHandler(viewModel),
                    onFinished = MultiLambda(26, viewModel)
                )
            }
            15 -> {
                val viewModel = receiver as CancelTaxiBookingViewModel
                viewModel.navigator.send(PopBackStackUpToCommand("cancelTaxiBookingRoute/{argumentPlaceholder}", true))
            }
            16 -> {
                val viewModel = receiver as RentMapViewModel
                // The whole step is skipped while any sheet is open. The pending refresh is
                // cancelled first so it cannot bring back the selection cleared below.
                if (viewModel.activeSheetCount.value == 0) {
                    viewModel.refreshJob?.cancel()
                    viewModel.selectedVehicle.value = null
                    // Running the index change in a mutable snapshot applies its state writes
                    // together when the block ends.
                    Snapshot.withMutableSnapshot {
                        viewModel.selectVehicleIndex(-1)
                    }
                    val carListArgs = viewModel.carListArgs
                    // The selection is cleared even when there are no car list args; only the
                    // navigation depends on them.
                    if (carListArgs != null) {
                        val navigator = viewModel.navigator
                        // The flag is stored in the home route's saved state before the command is
                        // sent.
                        navigator.savedStateOf("homeRoute").put(true, "slideHorizontallyKey")
                        navigator.send(
                            carListCommand(
                                carListArgs,
                                navOptions {
                                    launchSingleTop = true
                                    // restoreState brings back any state saved earlier for the car
                                    // list destination instead of starting it fresh.
                                    restoreState = true
                                }
                            )
                        )
                    }
                }
            }
            // Ids 17 and 18 both close the map.
            17 -> (receiver as RentMapViewModel).close()
            18 -> (receiver as RentMapViewModel).close()
            19 -> {
                val viewModel = receiver as CancelTaxiRideViewModel
                // Ids 19 and 21 both pop back to the cancel ride route. Id 20 mirrors id 14, using
                // the ride call and handlers.
                viewModel.navigator.send(PopBackStackUpToCommand("cancelTaxiRideRoute/{argumentPlaceholder}", true))
            }
            20 -> {
                val viewModel = receiver as CancelTaxiRideViewModel
                runRequest(
                    viewModel.cancelRequest,
                    viewModel.viewModelScope,
                    CancelRideCall(viewModel),
                    CancelRideSuccessHandler(viewModel),
                    CancelRideErrorHandler(viewModel),
                    onFinished = ReceiverLambda(3, viewModel)
                )
            }
            21 -> {
                val viewModel = receiver as CancelTaxiRideViewModel
                viewModel.navigator.send(PopBackStackUpToCommand("cancelTaxiRideRoute/{argumentPlaceholder}", true))
            }
            22 -> {
                val viewModel = receiver as LoyaltyViewModel
                viewModel.navigator.send(PopBackStackUpToCommand("loyaltyRoute", true))
            }
            23 -> {
                val viewModel = receiver as SharingMapViewModel
                // The locate request is recorded even when location is off; only the focus depends
                // on the location check.
                viewModel.locateRequested.value = true
                val focusedVehicleId = viewModel.focusedVehicleId
                if (viewModel.locationProvider.isLocationEnabled()) {
                    // Focus the first vehicle that has a positive count.
                    focusedVehicleId.value = viewModel.vehicleStore.vehicles.value
                        ?.firstOrNull { (it.availableCount ?: 0) > 0 }
                        ?.id
                } else {
                    focusedVehicleId.value = null
                }
            }
            24 -> {
                val viewModel = receiver as SharingMapViewModel
                val paymentMethod = viewModel.selectedPaymentMethod.value
                if (paymentMethod != null) {
                    val paymentAction = paymentMethod.action
                    val navigator = viewModel.navigator
                    // With no selected payment method, or an action other than these two strings,
                    // nothing is sent.
                    if (paymentAction == "OPEN_WALLET") {
                        navigator.send(walletCommand(WalletArgs("SHARING")))
                    } else if (paymentAction == "OPEN_PAYMENT_METHOD") {
                        navigator.send(paymentMethodCommand(PaymentMethodArgs("SHARING", null, true)))
                    }
                }
            }
            25 -> {
                val viewModel = receiver as SharingMapViewModel
                viewModel.navigator.send(scanCodeCommand(ScanCodeArgs(false, true)))
            }
            26 -> {
                val viewModel = receiver as SharingMapViewModel
                // Clears every message at once by replacing the list.
                viewModel.messages.value = emptyList()
            }
            27 -> {
                val viewModel = receiver as TaxiDriverInfoViewModel
                viewModel.navigator.send(PopBackStackUpToCommand("taxiDriverInfoRoute/{argumentPlaceholder}", true))
            }
            28 -> {
                val viewModel = receiver as TaxiOrderViewModel
                val paymentMethod = viewModel.selectedPaymentMethod.value
                if (paymentMethod != null) {
                    val paymentAction = paymentMethod.action
                    val navigator = viewModel.navigator
                    // Same choice as id 24, but the wallet and payment method screens are opened
                    // with the taxi source.
                    if (paymentAction == "OPEN_WALLET") {
                        navigator.send(walletCommand(WalletArgs("TAXI")))
                    } else if (paymentAction == "OPEN_PAYMENT_METHOD") {
                        navigator.send(paymentMethodCommand(PaymentMethodArgs("TAXI", null, true)))
                    }
                }
            }
            else -> {
                // Any id outside 0 to 28 reaches this branch, so its receiver must be a
                // TaxiHomeViewModel.
                val viewModel = receiver as TaxiHomeViewModel
                viewModel.navigator.send(
                    NavigateToCommand("taxiScheduledRidesRoute", navOptions { launchSingleTop = true }, null)
                )
            }
        }
    }
}
