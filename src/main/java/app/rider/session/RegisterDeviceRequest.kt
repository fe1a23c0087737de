package app.rider.session

internal class RegisterDeviceRequest(private val repository: UserRepository, private val versionName: String, private val buildNumber: String, private val deviceModel: String, private val osVersion: String, private val locale: String, private val timeZoneId: String, private val token: String) {
    /**
     * Fixed platform value sent with every call, passed between locale and time zone.
     */
    private val platform = "ANDROID"
    /**
     * Argument order matters: all are strings, so a swap would not fail to compile.
     */
    suspend operator fun invoke() = repository.prefs.requestPhoneCode(versionName, buildNumber, deviceModel, osVersion, locale, platform, timeZoneId, token)
}
