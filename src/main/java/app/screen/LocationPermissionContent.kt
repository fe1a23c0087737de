/*
 * Draws the location-rationale alert and picks one action for its button from the permission
 * state. Once the permission is granted and a location is known, it pops the rationale route.
 */
package app.screen

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.locationui.LocationUiState
import app.locationui.LocationViewModel
import app.navigation3.LocalNavController
import app.ride.ui.LocationAlertContent
import app.ui.AlertActionHandler
import components.AppTopBar
import kotlinx.coroutines.CoroutineScope
import permission.NavigationController

/** The top bar of the location screen: back closes it. */
@Composable
fun LocationPermissionTopBar() {
    val navController = LocalNavController.current
    // An empty title, and back pops just the top destination.
    AppTopBar(title = "", onBackClick = { navController.popBackStack() })
}

/**
 * The location alert of locationRationaleRoute: OK asks for the permission (or, after "don't ask
 * again", opens the app's settings); with the permission it waits for a location, and once one is
 * known the screen closes.
 */
@Composable
fun LocationPermissionContent(
    viewModel: LocationViewModel,
    locationPermission: NavigationController,
    locationState: State<Location?>,
    neverAskAgainState: State<Boolean>,
    uiState: State<LocationUiState>,
    scope: CoroutineScope,
    settingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    val strings by viewModel.strings.collectAsState()
    val context = LocalContext.current
    val navController = LocalNavController.current
    val granted = locationPermission.isGranted()
    val location = locationState.value
    // Keyed on both values, so the check runs again whenever either one changes.
    LaunchedEffect(granted, location) {
        // inclusive = true also removes the rationale route itself.
        if (granted && location != null) navController.popBackStack("locationRationaleRoute", true)
    }
    LocationAlertContent(
        localizer = strings,
        descriptionKey = uiState.value.descriptionKey,
        waitingForLocation = granted && uiState.value.waitingForLocation && location == null,
        permissionGranted = granted,
        neverAskAgain = neverAskAgainState.value,
        actionHandler = AlertActionHandler {
            // The order matters: if granted, the button waits for a location. Otherwise, after
            // "don't ask again", it opens this package's app-details settings, since the system
            // would not ask again. In every other case it asks for the permission.
            when {
                granted -> viewModel.waitForLocation()
                neverAskAgainState.value -> settingsLauncher.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)),
                )
                else -> locationPermission.launchPermissionRequest()
            }
        },
    )
}
