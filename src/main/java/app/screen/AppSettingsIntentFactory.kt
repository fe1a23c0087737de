/*
 * Builds, as a function of a Context, the intent that opens the system settings details page for
 * the app whose package name that context reports.
 */
package app.screen

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** `Intent(ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))`. */
object AppSettingsIntentFactory : (Context) -> Intent {
    override fun invoke(context: Context): Intent =
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${context.packageName}"),
        )
}
