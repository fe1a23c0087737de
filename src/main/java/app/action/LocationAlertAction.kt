package app.action

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import app.map.RideHomeViewModel
import app.map.resetNeverAskAgainLocationPermission
import app.permission.LocationPermission
import app.preferences.AppPreferencesData
import app.screen.PendingIntentSenderHandler
import kotlinx.coroutines.CoroutineScope

/**
 * The location alert's button: without the permission it asks for it, or, once the rider refused it
 * for good (never ask again), opens the app's settings; with it, it turns the location on, through
 * the system's location-settings dialog when the location repository holds one.
 */
class LocationAlertAction(
    private val permission: LocationPermission,
    private val viewModel: RideHomeViewModel,
    private val scope: CoroutineScope,
    private val preferences: MutableState<AppPreferencesData?>,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, *>,
) : () -> Unit {
    override fun invoke() {
        val locations = viewModel.eventBus
        when {
            permission.isEnabled() -> {
                if (preferences.value?.neverAskAgainLocationPermission == true) viewModel.resetNeverAskAgainLocationPermission()
                val resolution = locations.resolutionIntent.value
                if (resolution != null) PendingIntentSenderHandler(launcher)(resolution)
                else locations.launchLocationRequest(scope) { locations.startLocationUpdates(this) }
            }
            preferences.value?.neverAskAgainLocationPermission == true -> permission.openSettings()
            else -> permission.request()
        }
    }
}
