package app.permission

import android.content.Intent
import app.screen.AppSettingsIntentFactory
import permission.NavigationController

/** The fine-location permission of the location alert, over the app's permission state holder. */
class LocationPermission(private val handler: NavigationController) {
    /** Whether the rider has granted the location permission (observable: read in composition). */
    fun isEnabled(): Boolean = handler.isGranted()

    /** Shows the system's permission request. */
    fun request() = handler.launchPermissionRequest()

    /** Opens this app's page in the system settings, where a refused-for-good permission is granted. */
    fun openSettings() {
        handler.context.startActivity(AppSettingsIntentFactory(handler.context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
