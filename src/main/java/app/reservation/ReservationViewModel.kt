package app.reservation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DispatchAdapter
import app.init.LocalizationManager
import app.location.LocationRepository
import app.multiplex.AnalyticsTracker
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.payment2.Routes
import app.ride.ui.ReservationDialog
import app.vehicle.api.VehicleRideRepository
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.reservation.ReservationArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.rider.data.vehicle.ReserveVehicleResponse

/**
 * A view model of the app's dependency graph (SwitchingProvider case 58, key "oi.h"), made with
 * what the graph gives it: the reservation dialog (reservationRoute/{ReservationArgs json},
 * app/ride/ui/ReservationDialog.java). "Reserve" reserves the vehicle at the rider's last known
 * location; the reservation then counts down in VehicleRideRepository.reservationState, which the
 * home map shows, and the dialog closes. When the server asks for more (ID verification, the
 * wallet, a payment method) that opens instead; a refusal is shown by the request holder.
 */
class ReservationViewModel(
    val savedStateHandle: SavedStateHandle,
    val localizationManager: LocalizationManager,
    val navigationChannel: NavigationChannel,
    val locationRepository: LocationRepository,
    val requestHolder: DispatchAdapter,
    val vehicleRideRepository: VehicleRideRepository,
    val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /** The texts of the dialog. */
    @JvmField
    val stringsRepository: LocalizationManager = localizationManager

    /** The vehicle, its name and reservation minutes, from the route; missing arguments fail construction. */
    @JvmField
    val args: ReservationArgs = Moshi.Builder().build().adapter(ReservationArgs::class.java).fromJson(
        URLDecoder.decode(
            savedStateHandle.get<String>("argumentPlaceholder") ?: throw IllegalStateException("argumentPlaceholder not set"),
            "utf-8",
        )
    )!!

    private val reserving = MutableStateFlow(false)

    /** True while the reservation request runs (the button shows progress). */
    @JvmField
    val isDialogVisible: StateFlow<Boolean> = reserving.asStateFlow()

    fun onDismissRequest() {
        navigationChannel.navigate(PopBackStackUpToCommand(ROUTE, true))
    }

    /** "Reserve": once, while no request runs. */
    fun onPositiveButtonClick() {
        if (reserving.value) return
        val location = locationRepository.latestLocation.value
        requestHolder.launchWithDefaults(
            scope = viewModelScope,
            start = { reserving.value = true },
            // The repository hands its second argument to the request's user_longitude field.
            block = { vehicleRideRepository.reserveVehicle(args.vehicleId, location?.longitude, location?.latitude) },
            onSuccess = { onReserved(it as ReserveVehicleResponse) },
            onFinally = { reserving.value = false },
        )
    }

    private fun onReserved(response: ReserveVehicleResponse) {
        when {
            response.actionDocumentVerificationRequired == true ->
                navigationChannel.navigate(
                    ReservationDialog.idVerificationRequiredDestination(IdVerificationRequiredArgs(response.userVerificationId))
                )
            response.actionOpenWallet ->
                navigationChannel.navigate(
                    NavigateToCommand(Routes.route("walletRoute/{argumentPlaceholder}", WalletArgs("SHARING", afterSuccessPopUp = true)), null, null)
                )
            response.actionOpenPaymentMethod || response.actionSaveCard -> analyticsTracker.track("SHARING", response.message)
            else -> onDismissRequest()
        }
    }

    private companion object {
        const val ROUTE = "reservationRoute/{argumentPlaceholder}"
    }
}
