/*
 * Builds the end-ride screen for one back stack entry. The view model scoped to that entry
 * supplies the ride's arguments and a loading flag, and the entry's saved state handle carries
 * back a dialog's result. The composition's nav controller opens the photo or damage screens. The
 * loading flag both shows the spinner and disables End ride while a request runs.
 */
package endride

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navOptions
import api.ApiErrorResult
import app.endride.EndRideViewModel
import app.navigation3.CompositionLocals
import app.navigation3.LocalNavController
import app.payment2.Routes
import tormevan.app.ui.screens.endridephoto.EndRidePhotoArgs
import tormevan.app.ui.screens.reportdamage.ReportDamageArgs

/**
 * Ending a ride (endRideRoute): the vehicle's title, End ride, and Report damage where the ride
 * allows it. End ride opens the end-ride photos (endRidePhotoRoute) when the ride asks for photos, else
 * sends the rider's last known location (EndRideViewModel.requestCurrentLocation);
 * without the location permission the location-mandatory sheet opens instead
 * (EndRideViewModel.openLocationMandatory). While the request runs a progress indicator shows.
 */
object EndRideContent {
    /**
     * hiltViewModel(entry) scopes the view model to this back stack entry, so it survives
     * recomposition and is cleared when the entry leaves the stack.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val viewModel = hiltViewModel<EndRideViewModel>(entry)
        val navController = LocalNavController.current
        val strings = CompositionLocals.LocalStringProvider.current
        val context = LocalContext.current
        val loading by viewModel.loadingState.collectAsState()
        val args = viewModel.args
        // The answer of the "location outdated" message the screen opened (its result code, left in
        // this entry): the location-mandatory sheet opens, as on the end-ride photo screen.
        LaunchedEffect(entry) {
            // Because the effect is keyed on the entry, collection starts once per entry and
            // restarts only for a different entry. Null is the initial value and means no result
            // has arrived yet.
            entry.savedStateHandle.getStateFlow<ApiErrorResult?>("ApiErrorNavigationResult", null).collect {
                if (it != null) {
                    // The result is removed before it is acted on, so the flow emits null next and
                    // the same answer is not handled again after recomposition or recreation.
                    entry.savedStateHandle.remove<Any?>("ApiErrorNavigationResult")
                    // Any other result code is dropped without effect.
                    if (it.code == viewModel.locationOutdatedResultCode) EndRideViewModel.openLocationMandatory(viewModel)
                }
            }
        }
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.padding(16.dp)) {
                // Pops back to and including this screen's route, which closes it.
                TextButton(onClick = { navController.popBackStack("endRideRoute/{argumentPlaceholder}", true) }) {
                    Text(strings.getString("close.button"))
                }
                Text(args.title ?: strings.getString("end.ride.title"), style = MaterialTheme.typography.headlineSmall)
                // loading is a nullable Boolean, so comparing with true treats null like false: no
                // spinner shows and the button stays enabled.
                if (loading == true) {
                    CircularProgressIndicator(Modifier.padding(16.dp))
                }
                Button(
                    onClick = {
                        // a ride that asks for photos of the parked vehicle ends on the photo screen
                        if (args.endRidePhotoTexts.isNotEmpty()) {
                            // launchSingleTop keeps repeated taps from stacking a second photo
                            // screen when one is already on top.
                            navController.navigate(
                                Routes.route("endRidePhotoRoute/{argumentPlaceholder}", EndRidePhotoArgs(args.controlFlow, args.vehicleId, args.endRidePhotoTexts, args.damageReportingEnabled)),
                                navOptions { launchSingleTop = true },
                            )
                            // Returns from the click lambda only, so rides that need photos skip
                            // the location check below.
                            return@Button
                        }
                        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED
                        if (granted) {
                            // Either fine or coarse location counts as granted, so with only
                            // coarse the view model still gets the request.
                            EndRideViewModel.requestCurrentLocation(viewModel)
                        } else {
                            // When neither permission is granted, the sheet opens instead of the
                            // location request.
                            EndRideViewModel.openLocationMandatory(viewModel)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                    enabled = loading != true,
                ) { Text(strings.getString("end.ride.button")) }
                // When the ride does not allow reporting, the damage button is hidden rather than
                // disabled. It passes only the vehicle id on.
                if (args.damageReportingEnabled) {
                    TextButton(
                        onClick = {
                            navController.navigate(
                                Routes.route("reportDamageRoute/{argumentPlaceholder}", ReportDamageArgs(args.vehicleId)),
                                navOptions { launchSingleTop = true },
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(strings.getString("report.damage.button")) }
                }
            }
        }
    }
}
