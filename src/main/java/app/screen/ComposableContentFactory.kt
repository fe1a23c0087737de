/*
 * Renders the location alert content for a composable slot. Each time it runs, it reads the alert
 * label, the settings flag and the stored preferences from their MutableState holders, derives the
 * three button flags from them and the location permission, and passes clicks to a
 * LocationAlertAction built from the same permission, state, scope and launcher.
 */
package app.screen

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.action.LocationAlertAction
import app.location.LocationAlertModel
import app.permission.LocationPermission
import app.preferences.AppPreferencesData
import app.ride.ui.LocationAlertContent
import kotlinx.coroutines.CoroutineScope

internal class ComposableContentFactory(
    private val viewModel: HomeRouteState,
    private val permission: LocationPermission,
    private val labelState: MutableState<LocationAlertModel>,
    private val showSettings: MutableState<Boolean?>,
    private val preferences: MutableState<AppPreferencesData?>,
    private val scope: CoroutineScope,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, *>,
) : @Composable (s0.x_2, Dp) -> Unit {
    @Composable
    override fun invoke(contentScope: s0.x_2, dp: Dp) {
        val label = labelState.value
        val title = viewModel.locationLabel.title
        val stored = showSettings.value
        // A non-null stored flag wins; when it is null, the flag defaults to the permission being
        // off. In every case the permission must also be enabled, so stored null with permission
        // enabled gives false && true, which is false.
        val showAllow = (stored ?: !permission.isEnabled()) && permission.isEnabled()
        val showSettingsBtn = permission.isEnabled()
        val prefsData: AppPreferencesData? = preferences.value
        // Null preferences yield true.
        val showNeverAsk = prefsData?.neverAskAgainLocationPermission ?: true
        LocationAlertContent(
            label,
            title,
            showAllow,
            showSettingsBtn,
            showNeverAsk,
            LocationAlertAction(permission, viewModel, scope, preferences, launcher),
        )
    }
}
