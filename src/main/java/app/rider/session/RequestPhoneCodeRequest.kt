package app.rider.session

internal class RequestPhoneCodeRequest(private val repository: UserRepository, private val phonePrefix: String, private val phone: String, private val language: String, private val flow: String, private val deviceId: String, private val deviceOsVersion: String, private val token: String) {
    /**
     * Fixed platform value sent with every call, passed between device id and OS version.
     */
    private val platform = "ANDROID"
    /**
     * Argument order matters: all are strings, so a swap would not fail to compile.
     */
    suspend operator fun invoke() = repository.userApi.requestPhoneCode(phonePrefix, phone, language, flow, deviceId, platform, deviceOsVersion, token)
}
