/*
 * Two composables for the location-permission flow. LocationPermissionScreen collects three pieces
 * of state from the view model: the location status, the UI state and the never-ask-again
 * preference. It also builds a fine-location permission handler and a settings launcher, then
 * passes all of them, with one coroutine scope, to LocationPermissionContent under a scaffold with
 * a top bar. LocationAlertContent draws an alert with an icon glyph and a title and description
 * chosen by whether a location is being awaited. Below these it shows either a spinner or a single
 * confirm button, labelled for the system settings when the permission is denied and marked
 * never-ask-again.
 */
package app.ride.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.hilt.navigation.compose.hiltViewModel
import app.functional.StringProvider as Localizer
import app.permissions.rememberPermissionHandler
import app.screen.LocationPermissionContent
import app.screen.LocationPermissionTopBar
import app.locationui.LocationViewModel
import app.ui.AlertActionHandler
import widgets.AppButton
import androidx.compose.material.Scaffold as AppScaffold
import app.ui.compose2.LabeledFieldContent
import theme.TextPrimary
import theme.TextSecondary

@Composable
fun LocationPermissionScreen(viewModel: LocationViewModel = hiltViewModel()) {
    // The scope belongs to this composition, so work launched through it by the view model or the
    // content is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val locationState = viewModel.locationProvider.locationStatus().collectAsState()
    // The activity result itself is ignored: whatever the settings screen returns, the view model
    // is only told that the user came back.
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onReturnedFromSettings()
    }
    // The two view model references set and reset the never-ask-again flag for fine location. The
    // trailing lambda passes each grant result on together with the scope and the settings
    // launcher.
    val locationPermission = rememberPermissionHandler(
        "android.permission.ACCESS_FINE_LOCATION",
        viewModel::setNeverAskAgainLocationPermission,
        viewModel::resetNeverAskAgainLocationPermission
    ) { granted -> viewModel.onLocationPermissionResult(granted, scope, settingsLauncher) }
    val uiState = viewModel.uiState.collectAsState()
    // Collected here and passed down, so the content recomposes when the stored never-ask-again
    // flag changes.
    val neverAskAgainState = viewModel.permissionPreferences.neverAskAgain.collectAsState()
    AppScaffold(topBar = { LocationPermissionTopBar() }) {
        LocationPermissionContent(
            viewModel,
            locationPermission,
            locationState,
            neverAskAgainState,
            uiState,
            scope,
            settingsLauncher
        )
    }
}

@Composable
fun LocationAlertContent(
    localizer: Localizer,
    descriptionKey: String,
    waitingForLocation: Boolean,
    permissionGranted: Boolean,
    neverAskAgain: Boolean,
    actionHandler: AlertActionHandler
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "\ud83d\udce1",
            modifier = Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp),
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 40.sp,
            style = MaterialTheme.typography.body1
        )
        // Keyed on both inputs, so the lookup runs again only when waiting starts or stops or the
        // localizer changes.
        val title = remember(waitingForLocation, localizer) {
            if (waitingForLocation) localizer.get("alert.waiting.for.location.title") else localizer.get("alert.location.title")
        }
        Text(
            text = title,
            modifier = Modifier.padding(start = 24.dp, top = 40.dp, end = 24.dp),
            color = TextPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // descriptionKey is a key because the non-waiting text comes from it; while waiting it is
        // ignored and the fixed waiting description is shown.
        val description = remember(waitingForLocation, localizer, descriptionKey) {
            if (waitingForLocation) localizer.get("alert.waiting.for.location.description") else localizer.get(descriptionKey)
        }
        Text(
            text = description,
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            color = TextSecondary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // While a location is awaited the button is replaced by a spinner, so the alert offers no
        // action until waiting ends.
        if (waitingForLocation) {
            CircularProgressIndicator(modifier = Modifier.padding(24.dp), color = TextPrimary)
        } else {
            // A permanently denied permission can only be granted from the system settings.
            val buttonText = remember(localizer, permissionGranted, neverAskAgain) {
                // Worked cases: not granted with neverAskAgain gives "action_settings"; granted
                // with neverAskAgain gives "alert.ok"; not granted without neverAskAgain gives
                // "alert.ok".
                if (!permissionGranted && neverAskAgain) localizer.get("action_settings") else localizer.get("alert.ok")
            }
            // The lambda is remembered per handler so AppButton gets the same instance across
            // recompositions. Both labels call the same onConfirm, so the handler decides what
            // confirming does.
            val onClick: () -> Unit = remember(actionHandler) { { actionHandler.onConfirm() } }
            AppButton(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 36.dp, end = 24.dp, bottom = 24.dp),
                text = buttonText
            )
        }
    }
}
