package cynoria

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.navigation3.NavigateToCommand
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs
import app.navigation3.PopBackStackUpToCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import tormevan.app.ui.screens.cynoria.CynoRiaUiEvent
import app.vehicle.api.VehicleRingError
import app.vehicle.api.ContinueRideError

/**
 * The vehicle actions sheet's events, run on its view model with the steps of this package (as the
 * compiled app's action hub wires them): ring = onStart PauseStateResetHandler, request
 * SendLocationLambda, onSuccess VehicleRingResultHandler, onFinish CynoRiaNavigation(1).
 */
object CynoRiaActions {
    private const val ROUTE = "cynoRiaRoute/{argumentPlaceholder}"

    @JvmStatic
    fun onUiEvent(viewModel: CynoRiaViewModel, event: CynoRiaUiEvent) {
        when (event) {
            CynoRiaUiEvent.Dismiss -> viewModel.navigator.navigate(PopBackStackUpToCommand(ROUTE, true))
            // A vehicle reserved already: the row cancels its reservation (the first commit's Reserve(true)).
            CynoRiaUiEvent.Reserve -> viewModel.reservation.value?.let { cancelReservation(viewModel, it.remainingMillis()) }
                ?: CynoRiaNavigation(2, viewModel).invoke()
            CynoRiaUiEvent.Ring -> {
                @Suppress("UNCHECKED_CAST")
                launchRequest(
                    viewModel,
                    onStart = PauseStateResetHandler(viewModel, null) as suspend () -> Unit,
                    request = { SendLocationLambda(viewModel).invoke() },
                    onSuccess = VehicleRingResultHandler(viewModel, null) as suspend (VehicleRingError) -> Unit,
                    onFinish = CynoRiaNavigation(1, viewModel),
                )
            }
            // Pause: onStart RingStateResetHandler, request RingVehicleLambda, onSuccess PauseStateOnHandler;
            // continue: onStart DismissStateHandler, request LoadVehicleStatusLambda, onSuccess ContinueRideResultHandler.
            is CynoRiaUiEvent.PauseRide -> @Suppress("UNCHECKED_CAST") if (event.paused) {
                launchRequest(
                    viewModel,
                    onStart = DismissStateHandler(viewModel, null) as suspend () -> Unit,
                    request = { LoadVehicleStatusLambda(viewModel).invoke() },
                    onSuccess = ContinueRideResultHandler(viewModel, null) as suspend (ContinueRideError) -> Unit,
                    onFinish = CynoRiaNavigation(0, viewModel),
                )
            } else {
                launchRequest(
                    viewModel,
                    onStart = RingStateResetHandler(viewModel, null) as suspend () -> Unit,
                    request = { RingVehicleLambda(viewModel).invoke() },
                    onSuccess = PauseStateOnHandler(viewModel, null) as suspend (Unit) -> Unit,
                    onFinish = CynoRiaNavigation(3, viewModel),
                )
            }
        }
    }

    /**
     * Opens the cancel screen while more than 300 of the reservation's time is left; it counts down
     * to the reservation's end on the monotonic clock (an absolute elapsedRealtime, so it doesn't
     * drift when shown late).
     */
    private fun cancelReservation(viewModel: CynoRiaViewModel, remaining: Long) {
        if (remaining <= 300L) return
        val args = CancelReservationArgs(SystemClock.elapsedRealtime() + remaining)
        val json = Moshi.Builder().build().adapter(CancelReservationArgs::class.java).toJson(args)
        val route = "cancelReservationRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
        )
        viewModel.navigator.navigate(NavigateToCommand(route, navOptions(CynoRiaRouteBuilder.routeWithArgOne), null))
    }

    /** True while a ring request runs (its start step sets PauseResetAction, its end clears the state). */
    @JvmStatic
    fun ringInProgress(ringState: MutableStateFlow<*>, scope: CoroutineScope): StateFlow<Boolean> =
        ringState.map { it == PauseResetAction.INSTANCE }.stateIn(scope, SharingStarted.Eagerly, false)

    private fun <T> launchRequest(
        viewModel: CynoRiaViewModel,
        onStart: suspend () -> Unit,
        request: suspend () -> Any?,
        onSuccess: suspend (T) -> Unit,
        onFinish: () -> Unit,
    ) {
        @Suppress("UNCHECKED_CAST")
        viewModel.resources.launchWithDefaults(viewModel.viewModelScope, onStart, request, { onSuccess(it as T) }, null, onFinish)
    }
}
