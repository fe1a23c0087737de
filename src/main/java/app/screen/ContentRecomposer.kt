/*
 * Holds a fixed snapshot of the alert label, title, flags and click handler, and passes them to
 * LocationAlertContent each time the composable lambda runs.
 */
package app.screen

import androidx.compose.runtime.Composable
import app.location.LocationAlertModel
import app.ride.ui.LocationAlertContent

private class ContentRecomposer(
    private val label: LocationAlertModel,
    private val title: String,
    private val showAllow: Boolean,
    private val showSettingsButton: Boolean,
    private val showNeverAsk: Boolean,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Nothing is re-read from state here, so new values need a new instance.
        LocationAlertContent(
            label,
            title,
            showAllow,
            showSettingsButton,
            showNeverAsk,
            onClick,
        )
    }
}
