package repository

import android.os.Build
import app.init.AppSettingsManager
import app.ride.ui.AppUtils
import tormevan.rider.data.app.RiderSettings

/**
 * The settings request of [manager], made with this device's OS version and the app's version.
 * The last argument is the caller's continuation slot and is not used.
 */
class FetchAppSettingsLambda(
    private val manager: AppSettingsManager,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend () -> RiderSettings {

    override suspend fun invoke(): RiderSettings = manager.api.getAppSettings(
        "ANDROID",
        Build.VERSION.RELEASE,
        AppUtils.getAppVersionName(manager.context),
    )
}
