/*
 * Gathers device details and the stored app language, then logs in with the phone token given at
 * construction.
 */
package app.rider.session

import android.os.Build
import tormevan.rider.data.user.LoginResponseSuccess
import app.ride.ui.AppUtils
import kotlinx.coroutines.flow.first

class LoginWithDeviceRequest(
    private val repository: UserRepository,
    private val phoneTokenInput: String
) {
    suspend operator fun invoke(): LoginResponseSuccess {
        val versionName: String = AppUtils.getAppVersionName(repository.context)
        val androidId: String = AppUtils.getAndroidId(repository.context)
        val osVersion: String = Build.VERSION.RELEASE
        // first() suspends until the preferences flow emits once, and takes only that value.
        val appLang: String = repository.preferencesStore.observe().first().appLanguageCode
        // The device OS is sent as the literal ANDROID, next to the OS release string.
        return repository.userApi.loginUser(phoneTokenInput, versionName, androidId, "ANDROID", osVersion, appLang)
    }
}
