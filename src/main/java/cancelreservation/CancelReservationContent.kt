/*
 * The dialog is one composable lambda plus helpers. The route argument is decoded once per
 * back-stack entry, and a produceState loop refreshes the remaining time each second. The cancel
 * request runs in the RideViewModel2 scoped to the home entry rather than to this dialog. The
 * local cancelling flag disables both buttons while a request is in flight.
 */
package cancelreservation

import android.os.SystemClock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.navigation3.CompositionLocals
import app.navigation3.LocalNavController
import app.ride.RideViewModel2
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs

/**
 * Asks whether to cancel the vehicle reservation (cancelReservationRoute), counting down the time
 * the reservation has left ([CancelReservationArgs.reservationExpirationRealtime], an
 * elapsedRealtime deadline). Cancelling asks the server (VehicleRideRepository.cancelReservation)
 * and closes the dialog once the server cancelled it (status 1), handing "ReservationCanceledResult"
 * to the home (no alert that the reservation ran out); otherwise, or when the request
 * fails, the general error opens over it. The dialog
 * closes by itself when the reservation runs out.
 */
object CancelReservationContent {
    /**
     * Popping to this pattern with inclusive true removes the dialog itself. NavController returns
     * false and pops nothing when the route is not on the stack.
     */
    private const val ROUTE = "cancelReservationRoute/{argumentPlaceholder}"

    /**
     * Requires homeRoute on the back stack, since getBackStackEntry throws when it is absent.
     */
    val content: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val navController = LocalNavController.current
        val strings = CompositionLocals.LocalStringProvider.current
        val args = remember(entry) { args(entry.arguments?.getString("argumentPlaceholder")) }
        val home = remember(entry) { navController.getBackStackEntry("homeRoute") }
        val viewModel = hiltViewModel<RideViewModel2>(home)
        var cancelling by remember { mutableStateOf(false) }
        val remaining by produceState(remainingMillis(args)) {
            // The value is recomputed from the clock rather than decremented, so late ticks do not
            // drift. When the deadline has already passed on entry, the loop never runs.
            while (value > 0) {
                delay(1000)
                value = remainingMillis(args)
            }
        }
        if (remaining <= 0) {
            // Keyed on Unit, this close runs once, even though every later recomposition also sees
            // remaining at or below zero.
            LaunchedEffect(Unit) { navController.popBackStack(ROUTE, true) }
        }
        Surface(shape = RoundedCornerShape(16.dp)) {
            Column(Modifier.padding(24.dp)) {
                Text(strings.getString("reservation.cancel.title"), style = MaterialTheme.typography.titleMedium)
                Text(strings.getString("reservation.cancel.message"), Modifier.padding(top = 8.dp))
                Text(countdown(remaining), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.headlineSmall)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = { navController.popBackStack(ROUTE, true) }, enabled = !cancelling) {
                        Text(strings.getString("close.button"))
                    }
                    TextButton(
                        onClick = {
                            cancelling = true
                            viewModel.viewModelScope.launch {
                                // CancellationException is rethrown so that a cancelled scope
                                // stops the coroutine instead of counting as a failed request. Any
                                // other exception counts as not cancelled.
                                val cancelled = try {
                                    viewModel.zoneRepository.cancelReservation().status == 1
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    false
                                }
                                if (cancelled) {
                                    // The result is written to the home entry's saved state before
                                    // the pop, so it is already in place when the home is on top
                                    // again.
                                    home.savedStateHandle["ReservationCanceledResult"] = true
                                    navController.popBackStack(ROUTE, true)
                                } else {
                                    // Re-enables both buttons. The error route opens over the
                                    // dialog, which stays on the stack.
                                    cancelling = false
                                    navController.navigate("generalErrorRoute")
                                }
                            }
                        },
                        enabled = !cancelling,
                    ) { Text(strings.getString("reservation.cancel.confirm")) }
                }
            }
        }
    }

    /** The route's argument, decoded. */
    fun args(argument: String?): CancelReservationArgs {
        // A missing argument throws IllegalArgumentException. Moshi returns null for JSON null,
        // and !! turns that into NullPointerException.
        val json = URLDecoder.decode(argument ?: throw IllegalArgumentException("argumentPlaceholder not set"), "utf-8")
        return Moshi.Builder().build().adapter(CancelReservationArgs::class.java).fromJson(json)!!
    }

    /**
     * Both values use the elapsedRealtime clock, which keeps counting in deep sleep and ignores
     * wall-clock changes. The result is negative once the deadline has passed.
     */
    private fun remainingMillis(args: CancelReservationArgs) = args.reservationExpirationRealtime - SystemClock.elapsedRealtime()

    /** Minutes and seconds left, e.g. "04:05"; "00:00" once over. */
    fun countdown(millis: Long): String {
        // Rounds up to whole seconds, so the last partial second still shows 00:01. 4001 ms gives
        // 5 s ("00:05"), 4000 ms gives "00:04", and -2000 ms clamps to 0.
        val seconds = maxOf(0L, (millis + 999) / 1000)
        return "%02d:%02d".format(seconds / 60, seconds % 60)
    }
}
